/*
 * Supplies ExoPlayer data sources from two DefaultHttpDataSource factories: one sends the caller's
 * headers with the caller's User-Agent, and the other sends only the "ExoPlayer" User-Agent. Both
 * allow redirects between http and https. createDataSource wraps this factory in a
 * ConditionalDataSource, and public static accessors expose the two factories, the redirect
 * helpers and the process-wide setup of HttpsURLConnection. ensureSslPatched runs that setup at
 * most once. It turns on redirect following and installs a TLS socket factory built with the
 * platform's default trust and key managers.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

@Keep
public class ConditionalHttpDataSourceFactory implements DataSource.Factory {
    // -------------------------------------------------------------------------
    // Constantes
    // -------------------------------------------------------------------------
    static final int MAX_REDIRECTS = 5;

    // -------------------------------------------------------------------------
    // Estado — campos de instancia
    // -------------------------------------------------------------------------
    private final DefaultHttpDataSource.Factory httpFactoryWithHeaders;
    /**
     * Sends no caller headers, only the fixed User-Agent.
     */
    private final DefaultHttpDataSource.Factory httpFactoryWithoutHeaders;

    // -------------------------------------------------------------------------
    // Estado — campo de clase
    // -------------------------------------------------------------------------
    private static volatile boolean sslPatched = false;

    /**
     * Captured once when the class loads; later changes to the default verifier do not change what
     * verifyHostname delegates to.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    /* ========================================================================
     *   CONSTRUCTOR
     * ====================================================================== */

    public ConditionalHttpDataSourceFactory(Map<String, String> headers) {

        // The default User-Agent is "ExoPlayer". The lookup is an exact, case-sensitive match on
        // "User-Agent", so a key spelled "user-agent" stays in the request properties.
        String ua = "ExoPlayer";

        if (headers != null && headers.containsKey("User-Agent"))
            ua = headers.get("User-Agent");

        // User-Agent is removed from a copy so it is sent through setUserAgent and not twice; the
        // caller's map is not changed. Example: {User-Agent: X, Referer: R} gives user agent X and
        // properties {Referer: R}.
        Map<String, String> cleanHeaders = new HashMap<>();
        if (headers != null) {
            cleanHeaders.putAll(headers);
            cleanHeaders.remove("User-Agent");
        }

        httpFactoryWithHeaders = new DefaultHttpDataSource.Factory();
        httpFactoryWithHeaders.setUserAgent(ua);
        httpFactoryWithHeaders.setDefaultRequestProperties(cleanHeaders);
        httpFactoryWithHeaders.setAllowCrossProtocolRedirects(true);

        httpFactoryWithoutHeaders = new DefaultHttpDataSource.Factory();
        httpFactoryWithoutHeaders.setUserAgent("ExoPlayer");
        httpFactoryWithoutHeaders.setAllowCrossProtocolRedirects(true);
    }

    /* ========================================================================
     *   CREACIÓN DEL DATASOURCE
     * ====================================================================== */

    @Override
    public DataSource createDataSource() {
        return new ConditionalDataSource(this);
    }

    /**
     * Only 301, 302, 303, 307 and 308 count; 300 and 304 do not.
     */
    private static boolean isRedirect(int code) {
        return code == 302 || code == 301 ||
                code == 303 || code == 307 || code == 308;
    }

    /**
     * Header names match case-insensitively. The null key, which HttpURLConnection uses for the
     * status line, is skipped. Only the first value of the first matching entry is returned, or
     * null when there is none.
     */
    private static String extractLocation(Map<String, List<String>> map) {
        if (map == null) return null;

        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase("location")) {
                List<String> values = e.getValue();
                if (!values.isEmpty()) return values.get(0);
            }
        }
        return null;
    }

    /** Verificación de nombre de host usada tras el parche SSL: delega en el verificador por defecto de la plataforma. */
    public static boolean verifyHostname(String host, SSLSession session) {
        return platformVerifyHostname(host, session);
    }

    /**
     * Defers to the platform verifier captured at class load.
     */
    private static boolean platformVerifyHostname(String host, SSLSession session) {
        return PLATFORM_HOSTNAME_VERIFIER.verify(host, session);
    }

    /** Configura HttpsURLConnection una sola vez por proceso, manteniendo la validación de certificados y de host de la plataforma. */
    private static synchronized void patchSSLCertificateValidation() {
        // The early return makes repeat calls cost nothing, and synchronized keeps two threads
        // from setting things up at once.
        if (sslPatched) return;

        try {
            // These static switches apply to every URL connection the process opens afterwards.
            HttpURLConnection.setFollowRedirects(true);
            HttpsURLConnection.setFollowRedirects(true);

            SSLContext sc = SSLContext.getInstance("TLS");
            // Passing null key managers and trust managers makes the context use the platform
            // defaults, so certificate checks stay in place.
            sc.init(null, null, new SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            // The flag is set only after every step succeeds; an exception leaves it false, so the
            // next call tries again.
            sslPatched = true;
        } catch (Exception ignored) {
        }
    }

    // -------------------------------------------------------------------------
    // Accesores estáticos usados por ConditionalDataSource
    // -------------------------------------------------------------------------

    public static DefaultHttpDataSource.Factory getHeadersFactory(ConditionalHttpDataSourceFactory factory) {
        return factory.httpFactoryWithHeaders;
    }

    public static DefaultHttpDataSource.Factory getNoHeadersFactory(ConditionalHttpDataSourceFactory factory) {
        return factory.httpFactoryWithoutHeaders;
    }

    public static boolean isSslPatched() {
        return sslPatched;
    }

    /**
     * The raw Map is passed on unchecked as a map of header names to value lists.
     */
    public static String getRedirectLocation(Map map) {
        return extractLocation(map);
    }

    public static boolean isRedirectCode(int code) {
        return isRedirect(code);
    }

    public static void ensureSslPatched() {
        patchSSLCertificateValidation();
    }
}
