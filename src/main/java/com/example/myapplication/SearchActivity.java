/*
 * Builds a search screen with a poster, a title, a five-column results grid and an eight-column
 * on-screen keyboard. Results, drawing order and key clicks all go to SearchActivityListener
 * objects built around this activity. onCreate wires the views, posts a SearchResultsTask, then
 * starts a Firebase Remote Config fetch whose result goes to RemoteConfigCompleteListener with
 * this activity. The static helpers download a text body over HTTP and peel Base64 and AES layers
 * off a string until an http(s) URL appears. The fields are public, and each helper class receives
 * the activity itself.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.RemoteConfigCompleteListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SearchActivity extends AppCompatActivity {

    public ImageView posterView;
    public View loadingView;
    public TextView titleText;
    public RecyclerView keyboardList;
    public RecyclerView resultsList;

    /**
     * Both are raw lists; items is the list passed to SearchResultsAdapter in onCreate, so the
     * grid shows whatever it holds once the adapter is notified.
     */
    public final ArrayList allItems = new ArrayList();
    public final ArrayList items = new ArrayList();

    public SearchResultsAdapter resultsAdapter;

    public String query = "";
    public int maxResults = 20;

    /**
     * These hold the same values as the json_pelis_url and json_series_url Remote Config defaults
     * set in onCreate.
     */
    public String pelisJsonUrl = "https://raw.githubu.json";
    public String seriesJsonUrl = "https:ries4.json";
    /**
     * decryptSmart reads this on every attempt; it starts with the same value as the claveapp
     * default.
     */
    public String decryptKey = "";

    /**
     * Static, so the activity is passed in; Glide crops the image to fill posterView and caches
     * both the source and the transformed result on disk.
     */
    public static void loadPoster(SearchActivity activity, String posterUrl) {
        if (!TextUtils.isEmpty(posterUrl)) {
                    Glide.with(activity)
                            .load(posterUrl)
                            .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(activity.posterView);
        } else {
            // When the URL is null or empty the view is painted black, which also replaces any
            // poster shown before.
            activity.posterView.setImageResource(android.R.color.black);
        }
    }

    /**
     * The call blocks on network I/O, and Android rejects network calls on the main thread, so
     * callers must run it in the background. Each line is re-terminated with '\n'. Any
     * IOException, including the one getInputStream throws for an HTTP error status, is logged and
     * yields null.
     */
    public static String loadJson(String url) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            InputStream stream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append('\n');
            }
            return buffer.toString();
        } catch (IOException e) {
            Log.e("SearchActivity", "loadJson: " + e.getMessage());
            return null;
        } finally {
            // This runs on both the return and the null path, so the connection is released even
            // when reading fails halfway.
            if (connection != null) connection.disconnect();
            if (reader != null) try { reader.close(); } catch (IOException ignored) {}
        }
    }

    // ===== DESENCRIPTACION (AES ECB) =====
    public static String resolveUrl(String rawUrl, String clave) {
        // Null or empty input is returned unchanged.
        if (rawUrl == null || rawUrl.isEmpty()) return rawUrl;

        // Generar clave AES: Base64 decode, hex de 32 caracteres o padding
        byte[] aesKey = null;
        // The key is derived in three ways, tried in order: Base64 that decodes to exactly 16
        // bytes (AES-128), then 32 hex digits, then raw UTF-8 bytes. Whitespace is stripped first.
        if (clave != null && !clave.trim().isEmpty()) {
            String dk = clave.trim().replaceAll("\\s+", "");
            try {
                byte[] decoded = Base64.decode(dk, Base64.DEFAULT);
                if (decoded.length == 16) {
                    aesKey = decoded;
                }
            } catch (IllegalArgumentException ignored) {
            }
            if (aesKey == null) {
                // Each pair of hex digits becomes one byte; for example, "0F" gives hi 0 and lo
                // 15, so 0x0F.
                if (dk.matches("^[0-9A-Fa-f]{32}$")) {
                    aesKey = new byte[16];
                    for (int i = 0; i < 16; i++) {
                        int hi = Character.digit(dk.charAt(i * 2), 16);
                        int lo = Character.digit(dk.charAt(i * 2 + 1), 16);
                        aesKey[i] = (byte) ((hi << 4) | lo);
                    }
                } else {
                    // A 5-byte key becomes those 5 bytes followed by 11 zero bytes; a 20-byte key
                    // keeps its first 16 bytes.
                    byte[] pad = dk.getBytes(StandardCharsets.UTF_8);
                    aesKey = new byte[16];
                    System.arraycopy(pad, 0, aesKey, 0, Math.min(pad.length, 16));
                }
            }
        }
        // With a null or blank key nothing is decoded, not even a layer that is only Base64.
        if (aesKey == null) return rawUrl;

        String currentText = rawUrl.trim();

        // Each pass undoes one layer, for at most three layers; the method returns as soon as a
        // layer reads as an http(s) URL.
        for (int attempt = 0; attempt < 3; attempt++) {
            // 1. Base64 decode
            byte[] dataBytes;
            try {
                dataBytes = Base64.decode(currentText, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                // Text that Base64 rejects ends the search and is returned as it stands at that
                // pass.
                return currentText;
            }

            // 2. Texto plano?
            String plainText = new String(dataBytes, StandardCharsets.UTF_8).trim();
            // The check runs before decryption, so a layer that is only Base64 is finished here
            // without using AES.
            if (plainText.startsWith("http://") || plainText.startsWith("https://")) {
                return plainText;
            }

            // 3. AES ECB decrypt
            if (dataBytes.length % 16 == 0) {
                try {
                    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(aesKey, "AES"));
                    byte[] decrypted = cipher.doFinal(dataBytes);
                    plainText = new String(decrypted, StandardCharsets.UTF_8).trim();

                    if (plainText.startsWith("http://") || plainText.startsWith("https://")) {
                        return plainText;
                    }

                    // Sigue en Base64 (capa adicional)
                    currentText = plainText;
                    // The continue skips the assignment below, so the decrypted text, not the
                    // ciphertext, feeds the next pass.
                    continue;
                } catch (Exception e) {
                    Log.w("SearchActivity", "AES capa " + attempt + ": " + e.getMessage());
                }
            }

            // Sigue Base64 pero no es AES ni texto plano
            currentText = plainText;
        }

        // After three passes with no URL, the last intermediate text is returned, not the original
        // input.
        return currentText;
    }

    /**
     * Derives a key from decryptKey: Base64 of exactly 16 bytes, or otherwise UTF-8 bytes
     * truncated or zero-padded to 16, with no hex form. It then undoes one Base64-plus-AES layer
     * and returns the text untrimmed and without a URL check. Each of the five attempts repeats
     * the same steps and logs its attempt number.
     */
    public final String decryptSmart(String encrypted) {
        int maxTries = 5;
        for (int i = 1; i <= maxTries; i++) {
            try {
                String clave = decryptKey.trim();
                byte[] keyBytes = null;
                try {
                    byte[] b64 = Base64.decode(clave, Base64.DEFAULT);
                    if (b64.length == 16) keyBytes = b64;
                } catch (IllegalArgumentException ignored) {
                }
                if (keyBytes == null) {
                    byte[] clearKey = clave.getBytes(StandardCharsets.UTF_8);
                    keyBytes = new byte[16];
                    System.arraycopy(clearKey, 0, keyBytes, 0, Math.min(clearKey.length, keyBytes.length));
                }
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] decrypted = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
                return new String(decrypted, StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.w("SearchActivity", "Try " + i + " decrypt fail: " + e.getMessage());
            }
        }
        // Fallback: devolvemos el original en lugar de vacío
        Log.e("SearchActivity", "Decrypt fail, returning original");
        // When every attempt throws, the input comes back unchanged, so callers cannot tell a
        // failed decryption from its result.
        return encrypted;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_activity);

        // The action bar is hidden only when the theme provides one.
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        posterView = findViewById(R.id.item_img);
        loadingView = findViewById(R.id.loading_overlay);
        titleText = findViewById(R.id.item_title);
        keyboardList = findViewById(R.id.keyboard_list);
        resultsList = findViewById(R.id.results_list);

        // ===== RESULTADOS: grid de 5 columnas =====
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        // The layout manager must be set before items can be laid out.
        resultsList.setLayoutManager(layoutManager);

        // Desactivar el recorte
        resultsList.setClipToPadding(false);
        // Turning off clipping lets children draw outside their own bounds and the padding.
        resultsList.setClipChildren(false);

        // The listener chooses the order in which children are drawn, and with clipping off that
        // order decides which overlapping item shows on top.
        resultsList.setChildDrawingOrderCallback(new SearchActivityListener(this));

        // The adapter gets one listener through its constructor, and its listener field is then
        // set to a second, separate instance.
        resultsAdapter = new SearchResultsAdapter(this, items, new SearchActivityListener(this));
        resultsAdapter.listener = new SearchActivityListener(this);
        resultsList.setAdapter(resultsAdapter);

        // ===== TECLADO =====
        GridLayoutManager keyboardLayoutManager = new GridLayoutManager(this, 8);
        keyboardList.setLayoutManager(keyboardLayoutManager);

        // There are 39 keys: 10 digits, 26 letters, space, "<<" and "OK". With 8 columns they fill
        // five rows, the last holding seven keys.
        ArrayList keyboardKeys = new ArrayList();
        for (int digit = 0; digit <= 9; digit++) keyboardKeys.add(String.valueOf(digit));
        for (char letter = 'A'; letter <= 'Z'; letter++) keyboardKeys.add(String.valueOf(letter));
        keyboardKeys.add(" ");
        keyboardKeys.add("<<");
        keyboardKeys.add("OK");

        // Usar el listener para los clicks del teclado
        keyboardList.setAdapter(new MultiTypeAdapter(keyboardKeys, new SearchActivityListener(this), 3));

        // The task goes on the view's message queue, so it runs on the main thread after the
        // current setup finishes.
        keyboardList.post(new SearchResultsTask(this, 0));

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Within an hour of the last successful fetch, fetchAndActivate serves cached values
        // instead of contacting the server.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        remoteConfig.setConfigSettingsAsync(settingsBuilder.build());

        // The defaults match the field values, so the same URLs and key apply when no fetch has
        // ever succeeded.
        java.util.HashMap defaults = new java.util.HashMap();
        defaults.put("json_pelis_url", "https://raw.githubu.json");
        defaults.put("json_series_url", "https:ries4.json");
        defaults.put("claveapp", "");
        remoteConfig.setDefaultsAsync(defaults);

        // The Activity overload of addOnCompleteListener drops the listener when this activity
        // stops; 15 is the mode passed to the shared listener class.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigCompleteListener(
                this,
                remoteConfig,
                15
        ));
    }
}
