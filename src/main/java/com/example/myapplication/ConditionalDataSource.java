package com.example.myapplication;

import android.net.Uri;

import streaming.BadStatusException;
import streaming.HttpStreamSource;
import streaming.StreamException;
import streaming.StreamSource;
import streaming.StreamSpec;
import streaming.TransferObserver;

import java.util.Collections;
import java.util.Map;

public final class ConditionalDataSource implements StreamSource
{
    public HttpStreamSource delegate;
    public boolean usingHls;

    public final ConditionalHttpDataSourceFactory factory;

    public ConditionalDataSource(ConditionalHttpDataSourceFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws StreamException
    {
        if((delegate == null))
        {
            throw new IllegalStateException("DataSource not open");
        }
        else
            return delegate.read(target,offset,length);
    }

    @Override
    public void close() throws StreamException
    {
        if(delegate != null){
            delegate.close();
            delegate = null;
        }
    }

    @Override
    public void addTransferListener(TransferObserver transferListener)
    {
        if(delegate != null)
            delegate.addTransferListener(transferListener);
    }

    @Override
    public Map getResponseHeaders()
    {
        return Collections.emptyMap();
    }

    @Override
    public Uri getUri()
    {
        if(delegate != null)
            return delegate.getUri();
        else
            return null;
    }

    @Override
    public long open(StreamSpec dataSpec) throws StreamException
    {
        boolean flag;
        StreamSpec spec;

        spec = dataSpec;
        int redirectCount;
        String url = dataSpec.uri.toString();
        boolean isHls1 = url.toLowerCase().endsWith(".m3u8");
        boolean isHls2 = url.toLowerCase().endsWith(".ts");

        if (isHls1 || isHls2) {
            flag = true;
        } else {
            flag = false;
        }
        this.usingHls = flag;
        if (flag && !ConditionalHttpDataSourceFactory.isSslPatched()) {
             ConditionalHttpDataSourceFactory.ensureSslPatched();

        }

        if (this.usingHls) {
             delegate = ConditionalHttpDataSourceFactory.getHeadersFactory(this.factory).createDataSource();
        } else {
             delegate = ConditionalHttpDataSourceFactory.getNoHeadersFactory(this.factory).createDataSource();
        }

        for (redirectCount = 0; ; ++redirectCount) {
            try {
                return delegate.open(spec);
            } catch (BadStatusException e) {
                if (!ConditionalHttpDataSourceFactory.isRedirectCode(e.responseCode) || redirectCount >= 5) {
                    throw e;
                }
                String location = ConditionalHttpDataSourceFactory.getRedirectLocation(e.headerFields);
                if (location == null) {
                    throw e;
                }
                try {
                    this.delegate.close();
                } catch (Exception closeEx) {
                }
                this.delegate = ConditionalHttpDataSourceFactory.getHeadersFactory(this.factory).createDataSource();
                spec = new StreamSpec(Uri.parse(location));
            }
        }
    }
}
