package com.example.myapplication;

import app.dispatch.CallbackAdapter;

import H0.t_2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers that build a media item and a player for a ChannelItem, choosing HTTP headers and
 * DRM setup by channel type.
 */
public abstract class PlayerFactoryHelper {
    public static final UUID clearKeyUuid = Q0.h_2.c;

    public static Q0.g0_2 buildMediaItem(ChannelItem channel) {
        Q0.U_2 extractorsFactory = new Q0.U_2();
        Q0.X_2 drmConfig = new Q0.X_2();

        List streamKeys = Collections.emptyList();
        Q2.W_2 subtitleConfig = Q2.W_2.p;
        Q0.c0_2 mediaMetadata = Q0.c0_2.n;

        Uri uri = Uri.parse(channel.getUrl());
        String type = channel.getType();

        // ClearKey gets a DRM config even without a license URI; Widevine gets one only when a
        // license URI is given.
        if ("CLEARKEY".equalsIgnoreCase(type)) {
            Q0.X_2 drmBuilder = new Q0.X_2(clearKeyUuid);
            if (!TextUtils.isEmpty(channel.getDrm_license_uri())) {
                String licenseUri = channel.getDrm_license_uri();
                drmBuilder.b = licenseUri == null ? null : Uri.parse(licenseUri);
            }
            drmConfig = new Q0.Y_2(drmBuilder).a();
        } else if ("WIDEVINE".equalsIgnoreCase(type) && !TextUtils.isEmpty(channel.getDrm_license_uri())) {
            Q0.X_2 drmBuilder = new Q0.X_2(Q0.h_2.d);
            String licenseUri = channel.getDrm_license_uri();
            drmBuilder.b = licenseUri == null ? null : Uri.parse(licenseUri);
            drmConfig = new Q0.Y_2(drmBuilder).a();
        }

        R1.a_2.n(drmConfig.b == null || drmConfig.a != null);

        Q0.b0_2 localConfiguration = null;
        if (uri != null) {
            // A DRM configuration is attached only when drmConfig.a is set.
            Q0.Y_2 drmConfiguration = (drmConfig.a != null) ? new Q0.Y_2(drmConfig) : null;
            localConfiguration = new Q0.b0_2(uri, null, drmConfiguration, null, streamKeys, null, subtitleConfig, null);
        }

        return new Q0.g0_2("", new Q0.W_2(extractorsFactory), localConfiguration, new Q0.a0_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f), Q0.i0_2.T, mediaMetadata);
    }

    public static Q0.G_2 buildPlayer(PlayerActivity activity, ChannelItem channel) {
        String url = channel.getUrl();
        String type = channel.getType();

        A.p_2 httpFactory;

        // For DRM channels, User-Agent is removed from the header map given to b(); factory.m is
        // set separately, and "ExoPlayer" is used when the channel has no headers.
        if ("CLEARKEY".equalsIgnoreCase(type) || "WIDEVINE".equalsIgnoreCase(type)) {
            Q1.w_2 factory = new Q1.w_2();
            Map<String, String> customHeaders = channel.getHeaders();
            if (customHeaders != null && !customHeaders.isEmpty()) {
                factory.m = (String) H0.q_2.j(customHeaders);
                HashMap<String, String> cleanHeaders = new HashMap<>(customHeaders);
                cleanHeaders.remove("User-Agent");
                factory.b(cleanHeaders);
            } else {
                factory.m = "ExoPlayer";
            }
            httpFactory = new A.p_2(activity, factory);
        } else if (!TextUtils.isEmpty(url) && (url.toLowerCase().endsWith(".m3u8") || url.toLowerCase().endsWith(".ts"))) {
            HashMap<String, String> requiredHeaders = new HashMap<>();
            if (channel.getHeadersM3u8() != null && !channel.getHeadersM3u8().isEmpty()) {
                requiredHeaders.putAll(channel.getHeadersM3u8());
            } else if (channel.getHeaders() != null) {
                requiredHeaders.putAll(channel.getHeaders());
            }
            if (!requiredHeaders.containsKey("User-Agent")) {
                requiredHeaders.put("User-Agent", "Mozilla/5.0");
            }
            ConditionalHttpDataSourceFactory conditionalFactory = new ConditionalHttpDataSourceFactory(requiredHeaders);
            httpFactory = new A.p_2(activity, conditionalFactory);
        } else {
            Q1.w_2 factory = new Q1.w_2();
            factory.m = "Mozilla/5.0";
            httpFactory = new A.p_2(activity, factory);
        }

        t1.l_2 mediaSourceFactory = new t1.l_2(httpFactory);

        if ("CLEARKEY".equalsIgnoreCase(type)) {
            V0.h_2 drmManager = null;
            String licenseUri = channel.getDrm_license_uri();

            if (!TextUtils.isEmpty(licenseUri)) {
                Object headerResult = null;
                // License headers are looked up by reflection under several getter names. The
                // first one that returns a Map wins; missing methods and failures are ignored,
                // which leaves an empty map.
                String[] headerMethods = {"getDrmHeaders", "getLicenseHeaders", "getHeadersDrm", "getClearKeyLicenseHeaders"};
                
                for (String method : headerMethods) {
                    try {
                        Object invoked = channel.getClass().getMethod(method).invoke(channel);
                        if (invoked instanceof Map) {
                            headerResult = invoked;
                            break;
                        }
                    } catch (Exception ignored) {}
                }

                Map<String, String> finalHeaders = (headerResult instanceof Map) ? new HashMap<>((Map<String, String>) headerResult) : new HashMap<>();
                Q1.w_2 drmHttpFactory = new Q1.w_2();
                
                // License requests use the map's User-Agent, or "ExoPlayer-DRM" when it has none;
                // the remaining headers go on without it.
                drmHttpFactory.m = finalHeaders.containsKey("User-Agent") ? finalHeaders.get("User-Agent") : "ExoPlayer-DRM";
                if (!finalHeaders.isEmpty()) {
                    HashMap<String, String> cleanDrmHeaders = new HashMap<>(finalHeaders);
                    cleanDrmHeaders.remove("User-Agent");
                    drmHttpFactory.b(cleanDrmHeaders);
                }
                
                t_2 drmCallback = new t_2(licenseUri, false, drmHttpFactory);
                drmManager = new V0.h_2(clearKeyUuid, drmCallback, new HashMap<>(), false, new int[0], false, new J2.e_2(19));
            } else {
                // Without a license URI, the key and key ID come from getHexKey and getHexKid.
                // Both must be non-empty, or no DRM manager is set.
                String hexKey = null;
                String hexKid = null;
                try { hexKey = (String) channel.getClass().getMethod("getHexKey").invoke(channel); } catch (Exception ignored) {}
                try { hexKid = (String) channel.getClass().getMethod("getHexKid").invoke(channel); } catch (Exception ignored) {}

                if (!TextUtils.isEmpty(hexKey) && !TextUtils.isEmpty(hexKid)) {
                    byte[] keyBytes = hexToBytes(hexKey);
                    byte[] kidBytes = hexToBytes(hexKid);
                    String base64Key = Base64.encodeToString(keyBytes, 11);
                    String base64Kid = Base64.encodeToString(kidBytes, 11);
                    // The key pair is wrapped in a ClearKey JSON license of type "temporary" and
                    // answered locally instead of over the network.
                    String jsonKey = "{\"keys\":[{\"kty\":\"oct\",\"k\":\"" + base64Key + "\",\"kid\":\"" + base64Kid + "\"}],\"type\":\"temporary\"}";
                    
                    S1.r_2 offlineCallback = new S1.r_2(jsonKey.getBytes(StandardCharsets.UTF_8));
                    drmManager = new V0.h_2(clearKeyUuid, offlineCallback, new HashMap<>(), false, new int[0], false, new J2.e_2(19));
                }
            }

            if (drmManager != null) {
                mediaSourceFactory.d(new CallbackAdapter(drmManager, 18));
            }
        }

        Q0.r_2 playerBuilder = new Q0.r_2(activity);
        R1.a_2.n(!playerBuilder.s);
        playerBuilder.d = new Q0.p_2(mediaSourceFactory, 0);

        // Playback starts after 1 s buffered and keeps 32 to 64 s. Each check pairs a value with
        // the one it must not fall below, so changes must keep 1000 ≤ 32000 ≤ 64000.
        int playbackBufferMs = 1000;
        int minBufferMs = 32_000;
        int maxBufferMs = 64_000;

        // Buffer limits are validated before the load control is built
        Q0.j_2.a(playbackBufferMs, 0, "bufferForPlaybackMs", "0");
        Q0.j_2.a(playbackBufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        Q0.j_2.a(minBufferMs, playbackBufferMs, "minBufferMs", "bufferForPlaybackMs");
        Q0.j_2.a(minBufferMs, playbackBufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        Q0.j_2.a(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");

        Q1.r_2 allocator = new Q1.r_2();
        Q0.j_2 loadControl = new Q0.j_2(allocator, minBufferMs, maxBufferMs, playbackBufferMs, playbackBufferMs, true);

        R1.a_2.n(!playerBuilder.s);
        playerBuilder.f = new Q0.p_2(loadControl, 1);

        return playerBuilder.a();
    }

    /**
     * Lenient hex parse: null gives an empty array, "0x" and non-hex characters are stripped, and
     * an odd length gets a leading zero. Example: "0xABC" becomes "0ABC", giving {0x0A, (byte)
     * 0xBC}.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) return new byte[0];
        String clean = hex.trim().replace("0x", "").replace("0X", "").replaceAll("[^0-9A-Fa-f]", "");
        if (clean.length() % 2 != 0) clean = "0" + clean;
        int len = clean.length() / 2;
        byte[] res = new byte[len];
        for (int i = 0; i < len; i++) {
            res[i] = (byte) ((Character.digit(clean.charAt(i * 2), 16) << 4) + Character.digit(clean.charAt(i * 2 + 1), 16));
        }
        return res;
    }
}
