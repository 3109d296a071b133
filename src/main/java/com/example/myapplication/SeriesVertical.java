/*
 * Shows a full-screen series catalog whose data source is set through Firebase Remote Config.
 * onCreate finds the views and starts a config fetch. onRemoteConfigComplete reads the catalog URL
 * and decryption key, then starts a background thread that downloads and parses the JSON.
 * parseSeries decrypts episode URLs when a key exists and fills categoryList and recomendadosList.
 * It then posts to the main thread, where buildUI adds an auto-sliding recommendation pager and
 * one horizontal row per other category. The static wrappers at the end let helper listeners and
 * runnables reach these private steps.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.compat.InsetsControllerHelper;
import app.tasks.TaskRunner;
import app.ui.textinput.DispatchingClickListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@Keep
public class SeriesVertical extends AppCompatActivity {

    private static final String TAG = "SeriesVertical";

    /**
     * Assigned in initRemoteConfigAndLoad and read in onRemoteConfigComplete, so the fetch has to
     * be started before its completion can be handled.
     */
    private FirebaseRemoteConfig remoteConfig;

    private TextView textViewSearch;
    private ViewPager2 viewPagerRecomendados;
    private LinearLayout layoutCategoriesContainer;

    /**
     * Both are filled in onRemoteConfigComplete before the download thread starts; they stay null
     * until then.
     */
    private String seriesJsonUrl = null;
    private String aesKey = null;

    /**
     * Written by parseSeries on the background thread and read by buildUI only after the hand-off
     * through runOnUiThread.
     */
    private final ArrayList<SeriesItem> recomendadosList = new ArrayList<>();
    private final ArrayList<SeriesCategory> categoryList = new ArrayList<>();

    /**
     * A Handler created with no Looper argument binds to the constructing thread. The activity is
     * constructed on the main thread, so autoSlide runs there.
     */
    private final Handler handler = new Handler();

    /**
     * Posted from buildRecomendados and removed both there and in onDestroy, so at most one copy
     * is pending from these calls.
     */
    private final Runnable autoSlide = new TaskRunner(this, 12);

    /**
     * Set by decryptSmart on the background thread and read once by buildUiOnMainThread. Nothing
     * resets it, so once true it stays true for the activity's life.
     */
    private boolean decryptFailed = false;

    /**
     * Removes every existing row first, so calling it again replaces the rows instead of
     * duplicating them.
     */
    private void buildCategorias() {

        layoutCategoriesContainer.removeAllViews();

        for (SeriesCategory category : categoryList) {

            // The recommended category is skipped here because its series feed the pager. Both
            // spellings match, ignoring case.
            if ("RECOMENDADOS".equalsIgnoreCase(category.getNombre())
                    || "⚡Recomendados⚡".equalsIgnoreCase(category.getNombre())) {
                continue;
            }

            // Passing the container with attachToRoot false lets the row take its layout params
            // from the container; the row is added explicitly at the end.
            View rowView =
                    getLayoutInflater().inflate(
                            R.layout.category_row_series_vertical,
                            layoutCategoriesContainer,
                            false
                    );

            TextView categoryTitle =
                    rowView.findViewById(R.id.categoryTitle);

            categoryTitle.setText(category.getNombre());

            RecyclerView categoryRecycler =
                    rowView.findViewById(R.id.categoryRecycler);

            categoryRecycler.setLayoutManager(
                    new LinearLayoutManager(
                            this,
                            LinearLayoutManager.HORIZONTAL,
                            false
                    )
            );

            // Each row gets its own new list, empty when the category has no series, so the
            // adapter never receives null or the category's own list object.
            ArrayList<SeriesItem> series = new ArrayList<>();

            if (category.getSeries() != null) {
                series.addAll(category.getSeries());
            }

            SeriesVerticalAdapter adapter =
                    new SeriesVerticalAdapter(this, series);

            categoryRecycler.setAdapter(adapter);

            layoutCategoriesContainer.addView(rowView);
        }
    }

    private void buildRecomendados() {

        // With no recommendations the pager gets no adapter and no auto-slide is scheduled.
        if (recomendadosList.isEmpty()) return;

        RecomendadosPagerAdapter recomendadosAdapter =
                new RecomendadosPagerAdapter(
                        recomendadosList,
                        viewPagerRecomendados,
                        new SeriesTaskListener(this)
                );

        viewPagerRecomendados.setAdapter(recomendadosAdapter);

        // Removing before posting keeps a second call from queuing a duplicate; the first slide
        // comes 2 seconds after the pager is filled.
        handler.removeCallbacks(autoSlide);
        handler.postDelayed(autoSlide, 2000L);
    }

    private void buildUI() {

        buildRecomendados();
        buildCategorias();
    }

    /**
     * Decrypts a Base64 AES/ECB/PKCS5Padding ciphertext with the key from normalizeKey and returns
     * the plaintext as UTF-8. It tries at most 5 times and logs each failed attempt. After the
     * fifth failure it sets decryptFailed and returns the input unchanged, so that episode keeps
     * its encrypted string as its URL.
     */
    private String decryptSmart(String encryptedBase64) {

        final int MAX = 5;

        for (int i = 1; i <= MAX; i++) {

            try {

                byte[] keyBytes =
                        normalizeKey(aesKey);

                SecretKeySpec secretKey =
                        new SecretKeySpec(
                                keyBytes,
                                "AES"
                        );

                Cipher cipher =
                        Cipher.getInstance(
                                "AES/ECB/PKCS5Padding"
                        );

                cipher.init(
                        Cipher.DECRYPT_MODE,
                        secretKey
                );

                // Malformed Base64 throws IllegalArgumentException, which the catch below counts
                // as a failed attempt, just like a padding or key error from doFinal.
                byte[] decoded =
                        Base64.decode(encryptedBase64, Base64.DEFAULT);

                byte[] plainBytes =
                        cipher.doFinal(decoded);

                return new String(
                        plainBytes,
                        StandardCharsets.UTF_8
                );

            } catch (Exception e) {

                Log.w(TAG,
                        "Intento " + i +
                                " de desencriptar falló: " + e.getMessage());
            }
        }

        decryptFailed = true;

        Log.e(TAG,
                "No se pudo desencriptar URL tras 5 intentos. Devolviendo original.");

        return encryptedBase64;
    }

    /**
     * Sends a GET, HttpURLConnection's default method, and reads the body line by line, adding
     * '\n' after each line so the result always ends with a newline. Any IOException is logged and
     * turns into null. That includes a malformed URL and HTTP error statuses, for which
     * getInputStream throws.
     */
    private String downloadJson(String urlString) {

        HttpURLConnection connection = null;
        BufferedReader reader = null;

        try {

            URL url = new URL(urlString);

            connection =
                    (HttpURLConnection)
                            url.openConnection();

            connection.connect();

            InputStream stream =
                    connection.getInputStream();

            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            reader =
                    new BufferedReader(
                            new InputStreamReader(stream)
                    );

            StringBuilder stringBuilder =
                    new StringBuilder();

            String line;

            while ((line = reader.readLine()) != null) {

                stringBuilder.append(line).append('\n');
            }

            return stringBuilder.toString();

        } catch (IOException e) {

            Log.e(TAG,
                    "downloadJson: " + e.getMessage());

            return null;

        } finally {

            // Runs on success and on failure. The connection is released first, and errors while
            // closing the reader are ignored because the result has already been decided.
            if (connection != null)
                connection.disconnect();

            if (reader != null) {

                try {

                    reader.close();

                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Hides the status and navigation bars through WindowInsetsController on API 30 (R) and later,
     * and through View flags before that. onCreate calls it, and so does onWindowFocusChanged each
     * time focus returns, so the bars are hidden again if they came back.
     */
    private void hideSystemUI() {

        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.R) {

            WindowInsetsController controller =
                    getWindow().getInsetsController();

            if (controller != null) {

                controller.hide(
                        WindowInsets.Type.statusBars() |
                                WindowInsets.Type.navigationBars()
                );

                InsetsControllerHelper.configureBehavior(controller);
            }

        } else {

            View decorView = getWindow().getDecorView();

            // The LAYOUT flags lay content out as if the bars were absent, so it doesn't jump when
            // they hide. IMMERSIVE_STICKY lets a swipe show the bars only for a moment.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    /**
     * Builds the config with a zero fetch interval, then starts the fetch whose completion drives
     * the rest of loading.
     */
    private void initRemoteConfigAndLoad() {

        remoteConfig =
                FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder settings =
                new FirebaseRemoteConfigSettings.Builder();

        // An interval of 0 lets every fetch reach the server instead of being served from cached
        // values.
        settings.setMinimumFetchIntervalInSeconds(0L);

        FirebaseRemoteConfigSettings finalSettings =
                settings.build();

        remoteConfig.setConfigSettingsAsync(finalSettings);

        // addOnCompleteListener fires on success and on failure alike, and onRemoteConfigComplete
        // handles both cases.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(
                        new SeriesTaskListener(this)
                );
    }

    private void initViews() {

        textViewSearch =
                findViewById(R.id.textViewSearch);

        viewPagerRecomendados =
                findViewById(R.id.viewPagerRecomendados);

        layoutCategoriesContainer =
                findViewById(R.id.layoutCategoriesContainer);

        textViewSearch.setOnClickListener(
                new DispatchingClickListener(
                        this,
                        25
                )
        );
    }

    /**
     * A failed fetch is only logged, and loading continues with whatever values getString returns.
     * For a key with no value, getString returns an empty string, so both fields are also checked
     * for emptiness.
     */
    private void onRemoteConfigComplete(Task<Boolean> task) {

        if (!task.isSuccessful()) {

            Log.e(TAG,
                    "RemoteConfig fetch failed, usando defaults hard-codeados");
        }

        seriesJsonUrl =
                remoteConfig.getString(
                        "json_series_url"
                );

        aesKey =
                remoteConfig.getString(
                        "claveapp"
                );

        // Without a configured URL the built-in catalog address is used instead.
        if (seriesJsonUrl == null ||
                seriesJsonUrl.isEmpty()) {

            seriesJsonUrl =
                    "https://data.example/main/series4.json";
        }

        // A missing key is only logged; parseSeries then leaves every episode URL as received.
        if (aesKey == null ||
                aesKey.isEmpty()) {

            Log.e(TAG,
                    "⚠️  No se obtuvo clave AES de RemoteConfig. El campo url no se podrá desencriptar.");
        }

        // The thread starts only after both fields are assigned, so the download reads the final
        // URL.
        loadSeriesJson();
    }

    private void onSearchClick(View v) {

        Intent searchIntent =
                new Intent(
                        this,
                        SearchActivityVertical.class
                );

        startActivity(searchIntent);
    }

    // Runs on the background thread started by loadSeriesJson
    private void fetchAndParseSeries() {

        String json = downloadJson(seriesJsonUrl);

        // A failed download is only logged; nothing is posted to the main thread, so the screen
        // stays empty.
        if (json != null) {

            parseSeries(json);

        } else {

            Log.e(TAG,
                    "No se pudo descargar el JSON");
        }
    }

    /**
     * Each call starts a new plain thread. Network I/O has to stay off the main thread, where
     * Android throws NetworkOnMainThreadException.
     */
    private void loadSeriesJson() {

        new Thread(
                new SeriesVerticalRunnable(this, 1)
        ).start();
    }

    /**
     * Serializes the series with Gson and starts MiniPlayerSeriesVertical without extras.
     */
    private void navigateToSeries(SeriesItem seriesItem) {

        Gson mapper =
                new Gson();

        String seriesJson =
                mapper.toJson(seriesItem);

        // The JSON travels through a static field rather than an intent extra, so the next
        // navigation overwrites it.
        WatchProgressUtils.seriesJson =
                seriesJson;

        startActivity(
                new Intent(
                        this,
                        MiniPlayerSeriesVertical.class
                )
        );
    }

    /**
     * Turns the key string into exactly 16 bytes, the length of an AES-128 key. It first tries
     * Base64 and uses the result if it decodes to 16 bytes, and otherwise takes the UTF-8 bytes if
     * there are 16. Failing both, it copies the UTF-8 bytes into a 16-byte array, cutting longer
     * keys and padding shorter ones with zeros. Example: a 10-character ASCII key becomes its 10
     * bytes plus 6 zero bytes, and a 20-character key keeps its first 16. A null key throws at
     * trim().
     */
    private byte[] normalizeKey(String key) {

        String trimmed = key.trim();

        try {

            byte[] decoded =
                    Base64.decode(trimmed, Base64.DEFAULT);

            // A Base64 string that decodes to any other length is ignored, and so is one that
            // fails to decode.
            if (decoded.length == 16) {

                return decoded;
            }

        } catch (IllegalArgumentException ignored) {
        }

        byte[] plain =
                trimmed.getBytes(
                        StandardCharsets.UTF_8
                );

        if (plain.length == 16) {

            return plain;
        }

        byte[] finalKey = new byte[16];

        System.arraycopy(
                plain,
                0,
                finalKey,
                0,
                Math.min(plain.length, 16)
        );

        return finalKey;
    }

    /**
     * Touches views, so it has to run on the main thread. The warning toast appears after the UI
     * is built, and only if some decryption failed.
     */
    private void buildUiOnMainThread() {

        buildUI();

        if (decryptFailed) {

            Toast.makeText(
                    this,
                    "⚠️  No se pudieron desencriptar algunas URLs de episodios.",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Runs on the background thread. It parses the JSON, decrypts episode URLs, picks the
     * recommendations and posts UI building to the main thread. Every exception is logged and
     * reported with a toast. That includes Gson syntax errors and the error thrown below when the
     * structure is wrong.
     */
    private void parseSeries(String jsonRaw) {

        try {

            Gson mapper =
                    new Gson();

            SeriesRoot root =
                    mapper.fromJson(
                            jsonRaw,
                            SeriesRoot.class
                    );

            // Gson returns null for empty input, which is caught here together with a missing
            // categorias list.
            if (root == null ||
                    root.getCategorias() == null) {

                throw new JsonParseException(
                        "Estructura JSON inesperada"
                );
            }

            // The list is refilled from scratch so a second parse doesn't append to the first.
            categoryList.clear();

            categoryList.addAll(
                    root.getCategorias()
            );

            // URLs are decrypted in place, walking categories, then series, then seasons, then
            // episodes. Null lists and empty URLs are skipped. Without a key, every URL stays as
            // downloaded.
            if (aesKey != null &&
                    !aesKey.isEmpty()) {

                for (SeriesCategory category :
                        categoryList) {

                    if (category.getSeries() == null)
                        continue;

                    for (SeriesItem series :
                            category.getSeries()) {

                        if (series.getTemporadas() == null)
                            continue;

                        for (SeasonItem season :
                                series.getTemporadas()) {

                            if (season.getCapitulos() == null)
                                continue;

                            for (EpisodeItem episode :
                                    season.getCapitulos()) {

                                String rawUrl =
                                        episode.getUrl();

                                if (rawUrl != null &&
                                        !rawUrl.isEmpty()) {

                                    episode.setUrl(
                                            decryptSmart(rawUrl)
                                    );
                                }
                            }
                        }
                    }
                }
            }

            recomendadosList.clear();

            for (SeriesCategory category :
                    categoryList) {

                // Only a category named like the recommended one, with a non-null series list,
                // gets past this test.
                if (!("RECOMENDADOS"
                        .equalsIgnoreCase(category.getNombre())
                        || "⚡Recomendados⚡"
                        .equalsIgnoreCase(category.getNombre()))
                        || category.getSeries() == null) {

                    continue;
                }

                for (SeriesItem series :
                        category.getSeries()) {

                    // Series with no iconPng fall back to icono. The change is made on the shared
                    // SeriesItem, so it also shows wherever else that item is used.
                    if (series.getIconPng() == null ||
                            series.getIconPng().isEmpty()) {

                        series.setIconPng(
                                series.getIcono()
                        );
                    }

                    recomendadosList.add(series);
                }

                // Stops after the first matching category, so a second recommended category is
                // ignored.
                break;
            }

            // The recommendations come in a new random order on each load.
            Collections.shuffle(recomendadosList);

            // Caps the list at 200000 entries by clearing the tail through a subList view. With
            // 200005 entries, the last 5 are removed.
            if (recomendadosList.size() > 200000) {

                recomendadosList.subList(
                        200000,
                        recomendadosList.size()
                ).clear();
            }

            // Views may only change on the main thread, so building is handed over with
            // runOnUiThread.
            runOnUiThread(
                    new SeriesVerticalRunnable(this, 0)
            );

        } catch (Exception e) {

            Log.e(TAG,
                    "parseSeries: ",
                    e
            );

            // The error toast is posted to the main thread for the same reason.
            runOnUiThread(() -> Toast.makeText(
                    this,
                    "Error al procesar los datos.",
                    Toast.LENGTH_SHORT
            ).show());
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {

        // The order matters: the layout is set before the views are looked up, and the views are
        // found before the config chain starts that later builds rows into them.
        super.onCreate(savedInstanceState);

        setContentView(
                R.layout.series_activity_vertical
        );

        hideSystemUI();

        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();
        }

        initViews();

        initRemoteConfigAndLoad();
    }

    @Override
    public void onWindowFocusChanged(
            boolean hasFocus
    ) {

        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {

            // Hides the bars again each time the window regains focus.
            hideSystemUI();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Removes the pending slide so it doesn't run after the activity is destroyed.
        handler.removeCallbacks(autoSlide);
    }

    /**
     * These static wrappers let other classes reach private members by passing the instance. The
     * two navigation wrappers do the same thing.
     */
    public static void navigateToSeriesStatic(
            SeriesVertical instance,
            SeriesItem seriesItem
    ) {

        instance.navigateToSeries(seriesItem);
    }

    public static void fetchAndParseSeriesStatic(
            SeriesVertical instance
    ) {

        instance.fetchAndParseSeries();
    }

    public static void buildUiOnMainThreadStatic(
            SeriesVertical instance
    ) {

        instance.buildUiOnMainThread();
    }

    public static void navigateToSeriesFromAdapter(
            SeriesVertical instance,
            SeriesItem seriesItem
    ) {

        instance.navigateToSeries(seriesItem);
    }

    /**
     * The getters return the live objects rather than copies, so callers see and can change this
     * activity's state.
     */
    public static Handler getHandler(
            SeriesVertical instance
    ) {

        return instance.handler;
    }

    public static ArrayList<SeriesItem>
    getRecomendadosList(
            SeriesVertical instance
    ) {

        return instance.recomendadosList;
    }

    public static ViewPager2
    getViewPagerRecomendados(
            SeriesVertical instance
    ) {

        return instance.viewPagerRecomendados;
    }

    public static void onRemoteConfigCompleteStatic(
            SeriesVertical instance,
            Task<Boolean> task
    ) {

        instance.onRemoteConfigComplete(task);
    }

    public static void onSearchClickStatic(
            SeriesVertical instance,
            View v
    ) {

        instance.onSearchClick(v);
    }
}
