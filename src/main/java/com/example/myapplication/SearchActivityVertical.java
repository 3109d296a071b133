/*
 * Gives a vertical search screen: text typed into an EditText drives a three-column results grid
 * through SearchTextWatcher and KeyHandler. The grid is filled from items by a MultiTypeAdapter
 * whose clicks go to CallbackAdapter. onCreate then starts a Firebase Remote Config fetch whose
 * result goes to RemoteConfigCompleteListener with this activity. The remaining static and
 * instance helpers fetch a text body over HTTP and turn Base64 or AES-encrypted strings into URLs,
 * reading decryptKey and the public lists held here.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.RemoteConfigCompleteListener;
import app.dispatch.CallbackAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SearchActivityVertical extends AppCompatActivity {

    public RecyclerView resultsList;
    public EditText searchBox;
    public MultiTypeAdapter resultsAdapter;

    /**
     * These hold the same values as the Remote Config defaults set in onCreate.
     */
    public String pelisUrl  = "https://raw.githubs4.json";
    public String seriesUrl = "https://raw.githuain/series4.json";

    /**
     * decryptSmart reads this on each attempt; it starts equal to the claveapp default.
     */
    public String decryptKey = "";
    public final ArrayList allItems = new ArrayList();
    public final ArrayList items    = new ArrayList(); // items mostrados en la lista

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_activity_vertical);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        searchBox   = findViewById(R.id.search_box);
        resultsList = findViewById(R.id.results_list);

        // ── EditText ──────────────────────────────────────────────────────────
        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);
        // Every edit to the box is reported to SearchTextWatcher, which receives this activity.
        searchBox.addTextChangedListener(searchTextWatcher);

        // Key events on the box go to KeyHandler in mode 4, separate from the text-change path.
        searchBox.setOnKeyListener(new KeyHandler(this, 4));

        // ── RecyclerView: grid 3 columnas ─────────────────────────────────────
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Three columns.
        resultsList.setLayoutManager(layoutManager);

        // The adapter is built on items itself, so the grid shows items and never allItems
        // directly; 2 selects the adapter's mode and 24 the callback's.
        resultsAdapter = new MultiTypeAdapter(items, new CallbackAdapter(this, 24), 2);
        resultsList.setAdapter(resultsAdapter);

        // ── Firebase Remote Config ────────────────────────────────────────────
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A fetch within an hour of the last successful one returns cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        remoteConfig.setConfigSettingsAsync(settingsBuilder.build());

        // The defaults mirror pelisUrl, seriesUrl and decryptKey, so behaviour is the same before
        // any successful fetch.
        java.util.HashMap defaults = new java.util.HashMap();
        defaults.put("json_pelis_url",  "https://raw.githubs4.json");
        defaults.put("json_series_url", "https://raw.githuain/series4.json");
        defaults.put("claveapp", "");
        remoteConfig.setDefaultsAsync(defaults);

        // The listener is bound to this activity's lifecycle and runs in mode 16.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigCompleteListener(this, remoteConfig, 16));
    }

    /**
     * Unlike SearchActivity.decryptSmart, a Base64 key of the wrong length here falls back to the
     * raw UTF-8 bytes of the key. Either way the key ends up exactly 16 bytes long.
     */
    public final String decryptSmart(String encrypted) {
        int maxTries = 5;
        for (int i = 1; i <= maxTries; i++) {
            try {
                byte[] keyBytes;
                // Trimming makes a key with stray spaces or a trailing newline decode the same
                // way.
                String clave = decryptKey.trim();
                try {
                    byte[] b64 = android.util.Base64.decode(clave, android.util.Base64.DEFAULT);
                    if (b64.length == 16) {
                        keyBytes = b64;
                    } else {
                        keyBytes = clave.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    }
                } catch (IllegalArgumentException ignored) {
                    keyBytes = clave.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                }
                
                // clave de 16 bytes (AES-128). Si es de otro tamaño, se ajusta a 16.
                byte[] newKey = new byte[16];
                // A 10-byte key is followed by 6 zero bytes; a 24-byte decoded or raw key is cut
                // to its first 16.
                System.arraycopy(keyBytes, 0, newKey, 0, Math.min(keyBytes.length, newKey.length));
                
                javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(newKey, "AES");
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);
                
                // Decoding happens after the cipher is set up, so bad Base64 and bad padding both
                // end up in the same catch and are retried.
                byte[] decodedBytes = android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT);
                byte[] decryptedBytes = cipher.doFinal(decodedBytes);
                
                return new String(decryptedBytes, java.nio.charset.StandardCharsets.UTF_8);
            } catch (Exception e) {
                android.util.Log.w("SearchActivityVertical", "Intento " + i + " de desencriptar falló: " + e.getMessage());
            }
        }
        // After five failures the original input is returned, never null or an empty string.
        android.util.Log.e("SearchActivityVertical", "No se pudo desencriptar URL tras 5 intentos. Devolviendo original.");
        return encrypted;
    }

    // ── Descargar JSON ────────────────────────────────────────────────────────
    public static String loadJson(String urlStr) {
        // This blocks, so it must run off the main thread. It returns the body with each line
        // ending in '\n', or null after logging any IOException.
        java.net.HttpURLConnection connection = null;
        java.io.BufferedReader reader = null;
        try {
            java.net.URL url = new java.net.URL(urlStr);
            connection = (java.net.HttpURLConnection) url.openConnection();
            connection.connect();

            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append('\n');
            }
            return buffer.toString();
        } catch (IOException e) {
            android.util.Log.e("SearchActivityVertical", "loadJson: " + e.getMessage());
            return null;
        } finally {
            // Runs whether the read succeeded or failed.
            if (connection != null) connection.disconnect();
            if (reader != null) {
                try { reader.close(); } catch (IOException ignored) {}
            }
        }
    }

    // =========================================================================
    // DESENCRIPTACION (AES ECB)
    // =========================================================================
    public static String resolveUrl(String rawUrl, String clave) {
        // Same decoding as SearchActivity.resolveUrl; null or empty input is returned unchanged.
        if (rawUrl == null || rawUrl.isEmpty()) return rawUrl;

        // Generar clave AES: Base64 decode, hex de 32 caracteres o padding
        byte[] aesKey = null;
        // The key is taken from Base64 of exactly 16 bytes, then from 32 hex digits, and otherwise
        // from UTF-8 bytes zero-padded or truncated to 16.
        if (clave != null && !clave.trim().isEmpty()) {
            String dk = clave.trim().replaceAll("\\s+", "");
            try {
                byte[] decoded = android.util.Base64.decode(dk, android.util.Base64.DEFAULT);
                if (decoded.length == 16) {
                    aesKey = decoded;
                }
            } catch (IllegalArgumentException ignored) {
            }
            if (aesKey == null) {
                // Two hex digits make one byte; for example, "A0" gives (10 << 4) | 0 = 0xA0.
                if (dk.matches("^[0-9A-Fa-f]{32}$")) {
                    aesKey = new byte[16];
                    for (int i = 0; i < 16; i++) {
                        int hi = Character.digit(dk.charAt(i * 2), 16);
                        int lo = Character.digit(dk.charAt(i * 2 + 1), 16);
                        aesKey[i] = (byte) ((hi << 4) | lo);
                    }
                } else {
                    byte[] pad = dk.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    aesKey = new byte[16];
                    System.arraycopy(pad, 0, aesKey, 0, Math.min(pad.length, 16));
                }
            }
        }
        // No key means no decoding at all.
        if (aesKey == null) return rawUrl;

        String currentText = rawUrl.trim();

        for (int attempt = 0; attempt < 3; attempt++) {
            // 1. Base64 decode
            byte[] dataBytes;
            try {
                dataBytes = android.util.Base64.decode(currentText, android.util.Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                // Input that Base64 rejects is returned as it stands at that pass.
                return currentText;
            }

            // 2. Texto plano?
            String plainText = new String(dataBytes, java.nio.charset.StandardCharsets.UTF_8).trim();
            if (plainText.startsWith("http://") || plainText.startsWith("https://")) {
                return plainText;
            }

            // 3. AES ECB decrypt
            if (dataBytes.length % 16 == 0) {
                try {
                    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(aesKey, "AES"));
                    byte[] decrypted = cipher.doFinal(dataBytes);
                    plainText = new String(decrypted, java.nio.charset.StandardCharsets.UTF_8).trim();

                    if (plainText.startsWith("http://") || plainText.startsWith("https://")) {
                        return plainText;
                    }

                    // Sigue en Base64 (capa adicional)
                    currentText = plainText;
                    // Skips the fallback assignment so the decrypted text feeds the next pass.
                    continue;
                } catch (Exception e) {
                    android.util.Log.w("SearchActivityVertical", "AES capa " + attempt + ": " + e.getMessage());
                }
            }

            // Sigue Base64 pero no es AES ni texto plano
            currentText = plainText;
        }

        // With no URL found in three passes, the last intermediate text is returned.
        return currentText;
    }

}   // end SearchActivityVertical
