/*
 * Builds the MediaItem and the ExoPlayer for a channel, choosing HTTP headers, DRM setup and
 * buffering from the channel's type and URL. buildMediaItem attaches a ClearKey or Widevine DRM
 * configuration to the item. buildPlayer picks one of three HTTP data-source setups, may install a
 * ClearKey session manager, and applies fixed buffer limits. hexToBytes turns hex key strings into
 * raw bytes for the locally served ClearKey license.
 */
package com.example.myapplication;

import app.dispatch.CallbackAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class PlayerFactoryHelper {
    /**
     * Shared by the DRM configuration and both ClearKey session managers so they all name the same
     * scheme.
     */
    public static final UUID clearKeyUuid = C.CLEARKEY_UUID;

    public static MediaItem buildMediaItem(ChannelItem channel) {
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        MediaItem.DrmConfiguration drmConfig = null;

        Uri uri = Uri.parse(channel.getUrl());
        String type = channel.getType();

        // Type is compared ignoring case, so "clearkey" matches too. ClearKey always gets a DRM
        // configuration, with a license URI only when the channel has one; Widevine gets one only
        // when a license URI exists, and any other type gets none.
        if ("CLEARKEY".equalsIgnoreCase(type)) {
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(clearKeyUuid);
            if (!TextUtils.isEmpty(channel.getDrm_license_uri())) {
                String licenseUri = channel.getDrm_license_uri();
                drmBuilder.setLicenseUri(licenseUri == null ? null : Uri.parse(licenseUri));
            }
            drmConfig = drmBuilder.build();
        } else if ("WIDEVINE".equalsIgnoreCase(type) && !TextUtils.isEmpty(channel.getDrm_license_uri())) {
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
            String licenseUri = channel.getDrm_license_uri();
            drmBuilder.setLicenseUri(licenseUri == null ? null : Uri.parse(licenseUri));
            drmConfig = drmBuilder.build();
        }

        // A DRM configuration is attached only when one was built above.
        return itemBuilder.setUri(uri).setDrmConfiguration(drmConfig).build();
    }

    public static ExoPlayer buildPlayer(PlayerActivity activity, ChannelItem channel) {
        String url = channel.getUrl();
        String type = channel.getType();

        DefaultDataSource.Factory httpFactory;

        // For DRM channels, User-Agent is removed from the default request properties; it is set
        // separately as the agent, and "ExoPlayer" is used when the channel has no headers.
        if ("CLEARKEY".equalsIgnoreCase(type) || "WIDEVINE".equalsIgnoreCase(type)) {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
            Map<String, String> customHeaders = channel.getHeaders();
            if (customHeaders != null && !customHeaders.isEmpty()) {
                factory.setUserAgent(customHeaders.get("User-Agent"));
                HashMap<String, String> cleanHeaders = new HashMap<>(customHeaders);
                cleanHeaders.remove("User-Agent");
                factory.setDefaultRequestProperties(cleanHeaders);
            } else {
                factory.setUserAgent("ExoPlayer");
            }
            httpFactory = new DefaultDataSource.Factory(activity, factory);
        } else if (!TextUtils.isEmpty(url) && (url.toLowerCase().endsWith(".m3u8") || url.toLowerCase().endsWith(".ts"))) {
            HashMap<String, String> requiredHeaders = new HashMap<>();
            // Playlist-specific headers win over the general ones; the two sets are never merged.
            if (channel.getHeadersM3u8() != null && !channel.getHeadersM3u8().isEmpty()) {
                requiredHeaders.putAll(channel.getHeadersM3u8());
            } else if (channel.getHeaders() != null) {
                requiredHeaders.putAll(channel.getHeaders());
            }
            // A browser-style User-Agent is added only when the chosen header set did not supply
            // one.
            if (!requiredHeaders.containsKey("User-Agent")) {
                requiredHeaders.put("User-Agent", "Mozilla/5.0");
            }
            ConditionalHttpDataSourceFactory conditionalFactory = new ConditionalHttpDataSourceFactory(requiredHeaders);
            httpFactory = new DefaultDataSource.Factory(activity, conditionalFactory);
        } else {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
            factory.setUserAgent("Mozilla/5.0");
            httpFactory = new DefaultDataSource.Factory(activity, factory);
        }

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(httpFactory);

        // A ClearKey session manager is built from either a remote license URI or keys held on the
        // channel; with neither, the media source factory keeps its default DRM handling.
        if ("CLEARKEY".equalsIgnoreCase(type)) {
            DefaultDrmSessionManager drmManager = null;
            String licenseUri = channel.getDrm_license_uri();

            if (!TextUtils.isEmpty(licenseUri)) {
                Object headerResult = null;
                // Header getters are looked up by name at runtime, in this order, and the first
                // one that exists and returns a Map is used; missing methods and thrown exceptions
                // are skipped silently.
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

                // The found map is copied so removing User-Agent below leaves the channel's own
                // map untouched; with no map, license requests carry only the "ExoPlayer-DRM"
                // agent.
                Map<String, String> finalHeaders = (headerResult instanceof Map) ? new HashMap<>((Map<String, String>) headerResult) : new HashMap<>();
                DefaultHttpDataSource.Factory drmHttpFactory = new DefaultHttpDataSource.Factory();
                
                drmHttpFactory.setUserAgent(finalHeaders.containsKey("User-Agent") ? finalHeaders.get("User-Agent") : "ExoPlayer-DRM");
                if (!finalHeaders.isEmpty()) {
                    HashMap<String, String> cleanDrmHeaders = new HashMap<>(finalHeaders);
                    cleanDrmHeaders.remove("User-Agent");
                    drmHttpFactory.setDefaultRequestProperties(cleanDrmHeaders);
                }
                
                // Passing false lets a key request that carries its own license URL use it, with
                // licenseUri used otherwise.
                HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUri, false, drmHttpFactory);
                drmManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(clearKeyUuid, FrameworkMediaDrm.DEFAULT_PROVIDER).build(drmCallback);
            } else {
                String hexKey = null;
                String hexKid = null;
                // Each getter is optional; a missing method or a non-String result leaves the
                // value null, and with either value empty no session manager is built.
                try { hexKey = (String) channel.getClass().getMethod("getHexKey").invoke(channel); } catch (Exception ignored) {}
                try { hexKid = (String) channel.getClass().getMethod("getHexKid").invoke(channel); } catch (Exception ignored) {}

                if (!TextUtils.isEmpty(hexKey) && !TextUtils.isEmpty(hexKid)) {
                    byte[] keyBytes = hexToBytes(hexKey);
                    byte[] kidBytes = hexToBytes(hexKid);
                    // ClearKey keys in JSON Web Key form are base64url without padding, hence
                    // these flags; NO_WRAP keeps each value on one line inside the JSON.
                    String base64Key = Base64.encodeToString(keyBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    String base64Kid = Base64.encodeToString(kidBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    String jsonKey = "{\"keys\":[{\"kty\":\"oct\",\"k\":\"" + base64Key + "\",\"kid\":\"" + base64Kid + "\"}],\"type\":\"temporary\"}";
                    
                    // The license response is this fixed JSON, served locally, so playback needs
                    // no license server.
                    LocalMediaDrmCallback offlineCallback = new LocalMediaDrmCallback(jsonKey.getBytes(StandardCharsets.UTF_8));
                    drmManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(clearKeyUuid, FrameworkMediaDrm.DEFAULT_PROVIDER).build(offlineCallback);
                }
            }

            if (drmManager != null) {
                // The session manager is wrapped in CallbackAdapter and installed as the DRM
                // provider for the media sources this factory creates.
                mediaSourceFactory.setDrmSessionManagerProvider(new CallbackAdapter(drmManager, 18));
            }
        }

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(activity);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);

        // Playback starts, and resumes after a rebuffer, once 1 s is buffered; loading aims to
        // keep between 32 s and 64 s ahead.
        int playbackBufferMs = 1000;
        int minBufferMs = 32_000;
        int maxBufferMs = 64_000;

        // Buffer limits are validated by setBufferDurationsMs before the load control is built
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        // With time prioritized over size, loading continues up to the 32 s minimum even if the
        // allocator's size target is already reached.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator)
                .setBufferDurationsMs(minBufferMs, maxBufferMs, playbackBufferMs, playbackBufferMs)
                .setPrioritizeTimeOverSizeThresholds(true).build();

        playerBuilder.setLoadControl(loadControl);

        return playerBuilder.build();
    }

    /**
     * Returns an empty array for null. The input is trimmed, every "0x"/"0X" removed and any other
     * non-hex character dropped, then an odd length gets a leading zero. For example "0xABC"
     * becomes "ABC", then "0ABC", giving bytes 0x0A and 0xBC; "de:ad" gives 0xDE and 0xAD.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) return new byte[0];
        String clean = hex.trim().replace("0x", "").replace("0X", "").replaceAll("[^0-9A-Fa-f]", "");
        if (clean.length() % 2 != 0) clean = "0" + clean;
        int len = clean.length() / 2;
        byte[] res = new byte[len];
        for (int i = 0; i < len; i++) {
            // Each byte is the high digit shifted four bits plus the low digit; the filter above
            // leaves only hex characters, so Character.digit never returns -1 here.
            res[i] = (byte) ((Character.digit(clean.charAt(i * 2), 16) << 4) + Character.digit(clean.charAt(i * 2 + 1), 16));
        }
        return res;
    }
}
