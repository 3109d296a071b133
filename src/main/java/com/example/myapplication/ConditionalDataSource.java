/*
 * Wraps an HTTP data source that is picked per request. open() sorts the URI by its .m3u8/.ts
 * suffix and, for those, asks the factory to apply its SSL patch. It then builds a delegate from
 * the headers factory or the no-headers factory and follows HTTP redirects itself by reopening
 * fresh delegates. read(), getUri() and close() all forward to whichever delegate open() left in
 * place, so open() must come first. Transfer listeners are kept locally so every new delegate can
 * be given the full set.
 */
package com.example.myapplication;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ConditionalDataSource implements DataSource
{
    /**
     * Current delegate: null before open() and after close(), and read() treats null as not open.
     */
    public HttpDataSource delegate;
    public boolean usingHls;
    /**
     * Every listener ever added, replayed onto each delegate that open() creates.
     */
    private final List<TransferListener> transferListeners = new ArrayList<>();

    public final ConditionalHttpDataSourceFactory factory;

    public ConditionalDataSource(ConditionalHttpDataSourceFactory factory)
    {
        this.factory = factory;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException
    {
        if (delegate == null)
        {
            throw new IllegalStateException("DataSource not open");
        }
        else
            return delegate.read(target,offset,length);
    }

    @Override
    public void close() throws IOException
    {
        if(delegate != null){
            delegate.close();
            // Clearing it makes a second close() a no-op, and a later read() fails until open() is
            // called again.
            delegate = null;
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener)
    {
        // Kept for the delegates that open() creates later.
        transferListeners.add(transferListener);
        if(delegate != null)
            delegate.addTransferListener(transferListener);
    }

    @Override
    public Map getResponseHeaders()
    {
        // Always empty, whatever headers the delegate received.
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
    public long open(DataSpec dataSpec) throws IOException
    {
        DataSpec spec = dataSpec;
        int redirectCount;
        // Lowercased so ".M3U8" matches too; anything after the extension defeats endsWith, so
        // "a.m3u8?t=1" does not count as HLS here.
        String url = dataSpec.uri.toString().toLowerCase();
        this.usingHls = url.endsWith(".m3u8") || url.endsWith(".ts");
        // The patch is requested only for HLS-looking URLs, and only while the factory reports it
        // is not yet in place.
        if (this.usingHls && !ConditionalHttpDataSourceFactory.isSslPatched()) {
             ConditionalHttpDataSourceFactory.ensureSslPatched();

        }

        if (this.usingHls) {
             delegate = ConditionalHttpDataSourceFactory.getHeadersFactory(this.factory).createDataSource();
        } else {
             delegate = ConditionalHttpDataSourceFactory.getNoHeadersFactory(this.factory).createDataSource();
        }

        // The loop ends only by returning from a successful open or by rethrowing, and
        // redirectCount caps how many times it reopens.
        for (redirectCount = 0; ; ++redirectCount) {
            // Each pass opens a delegate that is new, so it gets the listeners here.
            for (TransferListener listener : transferListeners) {
                delegate.addTransferListener(listener);
            }
            try {
                return delegate.open(spec);
            } catch (HttpDataSource.InvalidResponseCodeException e) {
                // Non-redirect status codes, or reaching MAX_REDIRECTS retries, rethrow the
                // original exception.
                if (!ConditionalHttpDataSourceFactory.isRedirectCode(e.responseCode) || redirectCount >= ConditionalHttpDataSourceFactory.MAX_REDIRECTS) {
                    throw e;
                }
                String location = ConditionalHttpDataSourceFactory.getRedirectLocation(e.headerFields);
                if (location == null) {
                    throw e;
                }
                try {
                    // A failure while closing the abandoned delegate is ignored so the redirect
                    // can still go ahead.
                    this.delegate.close();
                } catch (Exception closeEx) {
                }
                // Redirected requests always use the headers factory, even when the first attempt
                // used the no-headers one.
                this.delegate = ConditionalHttpDataSourceFactory.getHeadersFactory(this.factory).createDataSource();
                // The Location value is parsed as given, and the next pass opens this new spec
                // with the new delegate.
                spec = spec.withUri(Uri.parse(location));
            }
        }
    }
}
