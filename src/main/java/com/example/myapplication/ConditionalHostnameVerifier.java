/*
 * Checks hostnames for TLS connections, and every answer comes from
 * ConditionalHttpDataSourceFactory.verifyHostname for the given hostname and session.
 */
package com.example.myapplication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class ConditionalHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(String hostname, SSLSession session)
    {
        return ConditionalHttpDataSourceFactory.verifyHostname(hostname,session);
    }
}
