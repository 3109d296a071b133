/*
 * Builds a full-screen portrait screen for the film and series catalog, then fetches Firebase
 * Remote Config and hands the outcome to RemoteConfigCallback along with this activity and the
 * config instance. The public view fields are assigned in onCreate, so anything reading them needs
 * onCreate to have run first. decodeUrl is a static helper that unwraps a link stored as Base64 or
 * AES ciphertext, given a key in one of three formats. The immersive flags set in onCreate are set
 * again in onWindowFocusChanged.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import callbacks.RemoteConfigCallback;
import app.ui.textinput.DispatchingClickListener;

public class PeliSeriesVertical extends AppCompatActivity {
    public LinearLayout containerLayout;
    public final ArrayList<MovieCategoryItem> items = new ArrayList<>();
    public final ArrayList<MovieItem> pending = new ArrayList<>();
    public ViewPager2 viewPager;
    public ImageView closeButton;

    // Decodes a URL that is plain Base64 or AES-encrypted, peeling up to three layers.
    public static String decodeUrl(String encryptedUrl, String key) {
        // Null or empty input comes back as is, before the key is examined.
        if (encryptedUrl == null || encryptedUrl.isEmpty()) return encryptedUrl;

        // The key may be given as Base64, as 32 hex digits, or as raw text padded to 16 bytes.
        byte[] keyBytes = null;
        // A key that is blank after trimming leaves keyBytes null, so the URL is returned
        // unchanged below.
        if (!key.trim().isEmpty()) {
            // All whitespace is stripped, so a key split across lines or padded with spaces still
            // parses.
            String k = key.trim().replaceAll("\\s+", "");
            try {
                // Base64 is accepted only if it yields exactly 16 bytes, an AES-128 key. For
                // example, a 24-character Base64 string ending in "==" decodes to 16 bytes. A
                // 32-digit hex key also decodes as Base64, but to 24 bytes, so it is rejected here
                // and handled by the hex branch.
                byte[] decoded = android.util.Base64.decode(k, android.util.Base64.DEFAULT);
                if (decoded.length == 16) keyBytes = decoded;
            } catch (IllegalArgumentException ignored) {}

            if (keyBytes == null && k.matches("^[0-9A-Fa-f]{32}$")) {
                keyBytes = new byte[16];
                // Each pair of hex digits becomes one byte, with the first digit shifted left by
                // 4. For example, "3f" gives 3<<4 | 15 = 63.
                for (int i = 0; i < 16; i++)
                    keyBytes[i] = (byte) ((Character.digit(k.charAt(i * 2), 16) << 4)
                            | Character.digit(k.charAt(i * 2 + 1), 16));
            }

            if (keyBytes == null) {
                // Fallback: the key's UTF-8 bytes are copied into a 16-byte array. Longer text is
                // cut to its first 16 bytes, and shorter text leaves the remaining bytes zero.
                byte[] raw = k.getBytes(StandardCharsets.UTF_8);
                keyBytes = new byte[16];
                System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, 16));
            }
        }

        if (keyBytes == null) {
            return encryptedUrl;
        }

        String layer = encryptedUrl.trim();

        // At most three passes, so a link wrapped in up to three Base64 or AES layers is
        // unwrapped. Deeper nesting returns whatever the third pass produced.
        for (int i = 0; i < 3; i++) {
            byte[] raw;
            try {
                // When the current layer is not decodable Base64, that layer itself is the result.
                raw = android.util.Base64.decode(layer, android.util.Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return layer;
            }

            String asText = new String(raw, StandardCharsets.UTF_8).trim();
            // A layer that was only Base64 is done as soon as its decoded text is a URL.
            if (asText.startsWith("http://") || asText.startsWith("https://")) return asText;

            // AES output comes in 16-byte blocks, so a length that is not a multiple of 16 cannot
            // be ciphertext. For example, 20 decoded bytes are treated as text and Base64-decoded
            // again on the next pass.
            if (raw.length % 16 != 0) { layer = asText; continue; }

            try {
                // Decrypts with ECB and PKCS5 padding using the derived key. Plaintext that is a
                // URL ends the search, and any other plaintext becomes the next layer.
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
                String plain = new String(cipher.doFinal(raw), StandardCharsets.UTF_8).trim();
                if (plain.startsWith("http://") || plain.startsWith("https://")) return plain;
                layer = plain;
            } catch (Exception e) {
                // A wrong key or bad padding throws. The pass index is logged, and the decoded
                // text is tried as Base64 on the next pass instead.
                Log.w("PeliSeriesVertical", "AES capa " + i + ": " + e.getMessage());
                layer = asText;
            }
        }

        // After three passes the last layer is returned even if it is not a URL, so callers can
        // receive non-URL text.
        return layer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelis_series_vertical);

        // Hides the status and navigation bars. IMMERSIVE_STICKY lets a swipe show them only
        // briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                        | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        ImageView backgroundImageView = findViewById(R.id.background_image_view);
        closeButton = findViewById(R.id.close_button);
        viewPager = findViewById(R.id.view_pager);
        LinearLayout rootLayout = findViewById(R.id.root_layout);
        ScrollView scrollView = findViewById(R.id.scroll_view);
        containerLayout = findViewById(R.id.container_layout);

        // The close button's behaviour comes from DispatchingClickListener, selected by code 17.
        closeButton.setOnClickListener(new DispatchingClickListener(this, 17));

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Fetches within an hour of the last successful one reuse cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);

        remoteConfig.setConfigSettingsAsync(settingsBuilder.build());

        // These values apply until a fetch has been activated, covering both the catalog URL and
        // the key entry.
        java.util.Map<String, Object> defaults = new java.util.HashMap<>();
        defaults.put("json_pelis_url", "https://files.example/catalogo.json");
        defaults.put("claveapp", "");
        remoteConfig.setDefaultsAsync(defaults);

        // Passing the activity as the first argument scopes the listener to it, so the Tasks API
        // drops the listener when the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigCallback(this, remoteConfig, 13));

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the same flags whenever the window regains focus, so the bars hide again after
        // a dialog or another window took focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }
}
