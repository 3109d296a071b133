/*
 * Drives a TV-style catalog screen. On start it reads a catalog URL and an AES key from Firebase
 * Remote Config. It downloads the JSON catalog on a worker thread, parses it with Gson into
 * categories and runs each movie URL through smartDecrypt. It then hands the list to the UI
 * thread, which rebuilds the rows, puts a "Continuar Viendo" row first when saved progress exists
 * (filled in through allMoviesMap), and shows the first item in the hero area. A collapsible left
 * menu and the poster rows share focus through lastFocusedPoster, and public static entry points
 * forward to the same private steps.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import progress.WatchProgressKeyResolver;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the static
 * entry points below stay reachable by name.
 */
@Keep
public class PeliSeriesNetflixActivity extends AppCompatActivity {

    private static final String TAG = "PeliSeriesNetflix";

    private LinearLayout layoutLeftMenu;
    private LinearLayout layoutMenuOpcion1, layoutMenuOpcion2, layoutMenuOpcion3, layoutMenuOpcion4;
    private TextView textOpcion1, textOpcion2, textOpcion3, textOpcion4;
    /**
     * True while the menu shows its labels at expanded width; onKeyDown consumes Back and Escape
     * only while this is set.
     */
    private boolean isMenuExpanded = false;

    private LinearLayout layoutMainContainer;
    private ImageView imageHeroBackground;
    private View viewHeroGradient;
    private ImageView imageHeroIconPng;
    private TextView textHeroInfo;
    private TextView textHeroSinopsis;

    private ScrollView scrollCategories;
    private LinearLayout layoutAllCategories;

    /**
     * Last poster recorded by onItemViewFocused or openMenu, used to hand focus back when the menu
     * collapses; while it is null, layoutMainContainer takes focus instead.
     */
    private View lastFocusedPoster;
    /**
     * Rebuilt by populateInitialUI; index 0 may hold the synthetic continue-watching row, and
     * populateRemainingCategories starts at index 1 because row 0 is already built.
     */
    private ArrayList<MovieCategoryItem> categoryList = new ArrayList<>();

    // Mapa para buscar películas por nombre y completar datos
    private final Map<String, MovieItem> allMoviesMap = new HashMap<>();

    /**
     * Remote Config keys; their fallback values are registered in fetchRemoteConfigAndLoadJson.
     */
    private static final String RC_JSON_URL_KEY = "json_pelis_url";
    private static final String RC_AES_KEY_KEY  = "claveapp";
    private static final String DEFAULT_JSON_URL = "https://media-panel.example/panelpelis/pelis.json";

    /**
     * Returns a 16-byte AES-128 key, or null for a null or blank input, trying the formats in
     * order: Base64 that decodes to exactly 16 bytes, then 32 hex digits, then raw UTF-8 bytes cut
     * or zero-padded to 16.
     */
    private byte[] buildKeyBytes(String keyApp) {
        if (keyApp == null || keyApp.trim().isEmpty()) return null;
        // All whitespace is stripped, so a key split across lines or padded with spaces still
        // parses.
        String cleaned = keyApp.trim().replaceAll("\\s+", "");
        try {
            byte[] b64 = Base64.decode(cleaned, Base64.DEFAULT);
            // A 32-char hex key is also valid Base64, but it decodes to 24 bytes (32 / 4 * 3), so
            // it fails this length check and reaches the hex branch.
            if (b64.length == 16) return b64;
        } catch (IllegalArgumentException ignored) {}
        if (cleaned.matches("^[0-9A-Fa-f]{32}$")) {
            byte[] out = new byte[16];
            for (int i = 0; i < 16; i++) {
                // Each digit pair forms one byte, high digit shifted four bits: "A5" gives 10 << 4
                // | 5 = 165, stored as the signed byte -91.
                out[i] = (byte) ((Character.digit(cleaned.charAt(i*2), 16) << 4)
                        | Character.digit(cleaned.charAt(i*2+1), 16));
            }
            return out;
        }
        // Fallback for any other text: a 5-character key yields its 5 bytes followed by 11 zero
        // bytes; longer keys keep only their first 16 bytes.
        byte[] raw = cleaned.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[16];
        System.arraycopy(raw, 0, out, 0, Math.min(raw.length, 16));
        return out;
    }

    /**
     * Serves as the success test that ends each decryption layer.
     */
    private boolean isProbablyUrl(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }

    /**
     * Descifrado multicapa: intenta Base64→AES, pero si tras descifrar
     * detecta que volvió a ser Base64 de nuevo, repite el proceso hasta 3 veces.
     */
    private String smartDecrypt(String urlEnc, String keyApp) {
        // Null or empty input and a missing key both return the input unchanged, with no decoding
        // attempted.
        if (urlEnc == null || urlEnc.isEmpty()) return urlEnc;
        byte[] key = buildKeyBytes(keyApp);
        if (key == null) return urlEnc;

        String current = urlEnc.trim();
        // At most three rounds; each round returns a URL, stops on text that is not Base64, or
        // makes the decoded or decrypted text the next layer.
        for (int layer = 0; layer < 3; layer++) {
            // 1) Intentar Base64
            byte[] b64Data;
            try {
                // Android's Base64.decode throws IllegalArgumentException on malformed input,
                // which ends the loop with the current text.
                b64Data = Base64.decode(current, Base64.DEFAULT);
            } catch (IllegalArgumentException ignored) {
                return current; // ya no es Base64 puro
            }
            // 2) Quizá ya es texto claro
            String asText = new String(b64Data, StandardCharsets.UTF_8).trim();
            // Plain Base64 of a URL is accepted here without touching AES.
            if (isProbablyUrl(asText)) return asText;

            // 3) Desencriptar AES
            if (b64Data.length % 16 != 0) {
                current = asText;
                continue;
            }
            try {
                // ECB mode uses no IV; doFinal strips PKCS5 padding, and a wrong key usually
                // surfaces as a padding exception caught below.
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                byte[] decrypted = c.doFinal(b64Data);
                String plain = new String(decrypted, StandardCharsets.UTF_8).trim();
                if (isProbablyUrl(plain)) return plain;
                // Decrypted text that is not yet a URL is fed back as the next Base64 layer.
                current = plain; // repetir si sigue siendo Base64
            } catch (Exception e) {
                Log.w(TAG, "AES capa " + layer + ": " + e.getMessage());
                // On a failed decryption the Base64-decoded text becomes the next layer.
                current = asText;
            }
        }
        // After three rounds the last layer is returned even if it is not a URL.
        return current;
    }

    private void showToast(String msg) {
        // Wrapped in runOnUiThread because the download and parse steps call it from the worker
        // thread.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());
    }

    // ─── Completar datos buscando en allMoviesMap ────────────────────────────
    private void completeMovieFields(MovieItem partialItem) {
        // Looks up by exact name; on a miss the item keeps only what the progress record gave it,
        // and on a hit url and both icons keep their progress values.
        MovieItem full = allMoviesMap.get(partialItem.getName());
        if (full != null) {
            partialItem.setAnio(full.getAnio());
            partialItem.setGenero(full.getGenero());
            partialItem.setDuracion(full.getDuracion());
            partialItem.setDescripcion(full.getDescripcion());
            partialItem.setIconpng(full.getIconpng());
        }
    }

    private void fetchRemoteConfigAndLoadJson() {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        rc.setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build());
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(RC_JSON_URL_KEY, DEFAULT_JSON_URL);
        defaults.put(RC_AES_KEY_KEY, "");
        // These defaults are what getString returns when nothing has been fetched or activated.
        rc.setDefaultsAsync(defaults);

        // Runs on success and failure alike, so the catalog always loads with fetched, cached or
        // default values; the activity-scoped listener is dropped when the activity stops.
        rc.fetchAndActivate().addOnCompleteListener(this, t -> {
            if (!t.isSuccessful() && t.getException() != null)
                Log.w(TAG, "RemoteConfig error: " + t.getException().getMessage());

            String url = rc.getString(RC_JSON_URL_KEY);
            // A blank remote value falls back to the default URL.
            if (url.trim().isEmpty()) url = DEFAULT_JSON_URL;
            String key = rc.getString(RC_AES_KEY_KEY);
            // The key is logged only as "***" or empty, never its value.
            Log.d(TAG, "RC url=" + url + "  key=" + (TextUtils.isEmpty(key) ? "" : "***"));
            // Starts the worker thread; no network work happens on this callback's thread.
            loadMovieCategoriesJson(url, key);
        });
    }

    // ─── Rellenar allMoviesMap con todas las películas del JSON ──────────────
    private void fillAllMoviesMap() {
        // Cleared first so a rebuild drops old entries; among duplicate names the last sample in
        // row order wins.
        allMoviesMap.clear();
        for (MovieCategoryItem cat : categoryList) {
            // Reads only catalog rows, because populateInitialUI calls this before inserting the
            // continue-watching row.
            for (MovieItem m : cat.getSamples()) {
                // No guardamos los "Continuar Viendo" todavía; se añaden más tarde
                if (!TextUtils.isEmpty(m.getName())) {
                    allMoviesMap.put(m.getName(), m);
                }
            }
        }
    }

    // ─── Obtener ítems de "Continuar Viendo" con análisis de progreso ─────────
    private ArrayList<MovieItem> getContinueWatchingItems() {
        ArrayList<MovieItem> continueWatchingItems = new ArrayList<>();
        // Each value is a JSON object string holding at least position, duration, url, icono and
        // iconoHorizontal.
        Map<String, String> allProgress = WatchProgressUtils.getAllWatchProgress(this);
        for (Map.Entry<String, String> entry : allProgress.entrySet()) {
            String key = entry.getKey();
            String json = entry.getValue();
            // Gson parses untyped JSON numbers into a Map as Double, so both values go through
            // String.valueOf and parseDouble and are then truncated: 1234.0 becomes 1234.
            Map<String, Object> progressData = new Gson().fromJson(json, Map.class);
            long position = (long) Double.parseDouble(String.valueOf(progressData.get("position")));
            long duration = (long) Double.parseDouble(String.valueOf(progressData.get("duration")));
            // si la posición es menor al 95 % de la duración, se considera en progreso
            if (position > duration * 0.95) continue;
            // The resolved name is the key matched against allMoviesMap in completeMovieFields.
            String movieName = (String) WatchProgressKeyResolver.resolveName(key, progressData);
            String url = (String) progressData.get("url");
            String icono = (String) progressData.get("icono");
            String iconoHorizontal = (String) progressData.get("iconoHorizontal");
            MovieItem item = new MovieItem();
            item.setName(movieName);
            item.setUrl(url);
            item.setIcono(icono);
            item.setIconoHorizontal(iconoHorizontal);
            // Relies on fillAllMoviesMap having run first in populateInitialUI.
            completeMovieFields(item);   // intenta completar año, género, etc.
            continueWatchingItems.add(item);
        }
        return continueWatchingItems;
    }

    // ─── Inicializar vistas ──────────────────────────────────────────────────
    private void initViews() {
        layoutLeftMenu    = findViewById(R.id.layout_left_menu);
        layoutMenuOpcion1 = findViewById(R.id.layout_menu_opcion_1);
        layoutMenuOpcion2 = findViewById(R.id.layout_menu_opcion_2);
        layoutMenuOpcion3 = findViewById(R.id.layout_menu_opcion_3);
        layoutMenuOpcion4 = findViewById(R.id.layout_menu_opcion_4);
        // Every option layout has its own text_menu_opcion child, so each lookup is scoped to its
        // option layout.
        textOpcion1       = layoutMenuOpcion1.findViewById(R.id.text_menu_opcion);
        textOpcion2       = layoutMenuOpcion2.findViewById(R.id.text_menu_opcion);
        textOpcion3       = layoutMenuOpcion3.findViewById(R.id.text_menu_opcion);
        textOpcion4       = layoutMenuOpcion4.findViewById(R.id.text_menu_opcion);

        // Must follow the label lookups above because setMenuExpanded changes their visibility.
        setMenuExpanded(false); // Menú contraído al inicio
        applyFocusBorderToMenu(layoutMenuOpcion1);
        applyFocusBorderToMenu(layoutMenuOpcion2);
        applyFocusBorderToMenu(layoutMenuOpcion3);
        applyFocusBorderToMenu(layoutMenuOpcion4);

        layoutMainContainer  = findViewById(R.id.layout_main_container);
        imageHeroBackground  = findViewById(R.id.image_hero_background);
        viewHeroGradient     = findViewById(R.id.view_hero_gradient);
        imageHeroIconPng     = findViewById(R.id.image_hero_icon_png);
        textHeroInfo         = findViewById(R.id.text_hero_info);
        textHeroSinopsis     = findViewById(R.id.text_hero_sinopsis);

        scrollCategories     = findViewById(R.id.scroll_categories);
        layoutAllCategories  = findViewById(R.id.layout_all_categories);
    }

    // ─── Cargar y desencriptar JSON ──────────────────────────────────────────
    private String loadJsonFromUrl(String urlString) {
        // Called on the worker thread; returns the body with '\n' after every line, or null on any
        // exception, which downloadCatalog reports as a toast.
        HttpURLConnection c = null;
        BufferedReader r = null;
        try {
            URL url = new URL(urlString);
            c = (HttpURLConnection) url.openConnection();
            c.connect();
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            r = new BufferedReader(new InputStreamReader(c.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) sb.append(line).append('\n');
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "loadJson: " + e.getMessage());
            return null;
        } finally {
            // Both cleanups run on success and failure; a close error is ignored so it cannot
            // replace the result.
            if (c != null) c.disconnect();
            if (r != null) try { r.close(); } catch (Exception ignored) {}
        }
    }

    private void loadMovieCategoriesJson(String urlString, String aesKey) {
        // Android forbids network I/O on the main thread, so download and parsing run on a new
        // thread each call.
        new Thread(() -> downloadCatalog(this, urlString, aesKey)).start();
    }

    private void parseJson(String json, String aesKey) {
        try {
            // TypeToken keeps the generic element type, so Gson builds MovieCategoryItem objects
            // rather than plain maps.
            Type t = new TypeToken<ArrayList<MovieCategoryItem>>() {}.getType();
            ArrayList<MovieCategoryItem> list =
                    new Gson().fromJson(json, t);

            if (list != null) {
                for (MovieCategoryItem cat : list) {
                    ArrayList<MovieItem> processed = new ArrayList<>();
                    for (MovieItem m : cat.getSamples()) {
                        // Null entries and entries without a URL are kept unchanged in the row.
                        if (m != null && m.getUrl() != null)
                            m.setUrl(smartDecrypt(m.getUrl(), aesKey));
                        processed.add(m);
                    }
                    cat.setSamples(processed);
                }
                // Parsing stays on the worker thread; only view building moves to the UI thread.
                runOnUiThread(() -> populateInitialUI(list));
            }
        } catch (Exception e) {
            Log.e(TAG, "parseJson: " + e.getMessage());
            showToast("Error parseando JSON: " + e.getMessage());
        }
    }

    // ─── Poblar UI ───────────────────────────────────────────────────────────
    private void populateInitialUI(ArrayList<MovieCategoryItem> categories) {
        // Removes old sections so a reload does not stack duplicate rows.
        layoutAllCategories.removeAllViews();
        categoryList.clear();
        categoryList.addAll(categories);

        // Must precede getContinueWatchingItems so progress items can borrow catalog details.
        fillAllMoviesMap(); // Rellena el mapa con todas las películas del JSON

        // Verificar si hay películas para continuar viendo y agregarlas como primera categoría
        ArrayList<MovieItem> continueWatchingItems = getContinueWatchingItems();
        if (!continueWatchingItems.isEmpty()) {
            MovieCategoryItem continueWatchingCategory = new MovieCategoryItem();
            continueWatchingCategory.setName("Continuar Viendo");
            continueWatchingCategory.setSamples(continueWatchingItems);
            categoryList.add(0, continueWatchingCategory);
        }

        // The hero shows the first item of row 0, which is the continue-watching row when one was
        // added.
        if (!categoryList.isEmpty() && !categoryList.get(0).getSamples().isEmpty())
            updateHero(categoryList.get(0).getSamples().get(0));

        // Only row 0 is built now; the focus request is posted so it runs after the RecyclerView
        // has laid out its first child.
        if (!categoryList.isEmpty()) {
            View section = createCategorySectionView(categoryList.get(0));
            layoutAllCategories.addView(section);
            RecyclerView rv = section.findViewById(R.id.recycler_movies);
            rv.post(() -> {
                if (rv.getChildCount() > 0) {
                    rv.getChildAt(0).requestFocus();
                }
            });
        }

        // Posting the other rows to a later message-queue pass lets the first row appear and take
        // focus before they are inflated.
        layoutAllCategories.post(() -> populateRemainingCategories());
    }

    private void populateRemainingCategories() {
        for (int i = 1; i < categoryList.size(); i++) {
            MovieCategoryItem cat = categoryList.get(i);
            View section = createCategorySectionView(cat);
            layoutAllCategories.addView(section);
        }
    }

    private View createCategorySectionView(MovieCategoryItem catItem) {
        // Inflated against the parent for correct layout params but not attached; callers add the
        // section themselves.
        View section = getLayoutInflater().inflate(R.layout.layout_category_section, layoutAllCategories, false);
        TextView title = section.findViewById(R.id.text_category_title);
        RecyclerView rv = section.findViewById(R.id.recycler_movies);
        View clickExpand = section.findViewById(R.id.click_expand);

        title.setText(catItem.getName());
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        MovieAdapter adapter;
        // Copies before shuffling so the category's own list keeps its order; the displayed order
        // changes on each build.
        ArrayList<MovieItem> samples = new ArrayList<>(catItem.getSamples());
        Collections.shuffle(samples);
        if (samples.size() > 200000) {
            samples = new ArrayList<>(samples.subList(0, 200000));
        }
        adapter = new MovieAdapter(this, samples, catItem.getName());

        rv.setAdapter(adapter);
        clickExpand.setOnClickListener(v -> {
        });
        return section;
    }

    // ─── Menú expansible ─────────────────────────────────────────────────────
    private void setMenuExpanded(boolean expand) {
        isMenuExpanded = expand;
        int vis = expand ? View.VISIBLE : View.GONE;
        textOpcion1.setVisibility(vis);
        textOpcion2.setVisibility(vis);
        textOpcion3.setVisibility(vis);
        textOpcion4.setVisibility(vis);
        ViewGroup.LayoutParams lp = layoutLeftMenu.getLayoutParams();
        if (expand) {
            lp.width = (int) getResources().getDimension(R.dimen.menu_width_expanded);
            layoutLeftMenu.setBackgroundResource(R.drawable.tv_side_menu_background);
        } else {
            lp.width = (int) getResources().getDimension(R.dimen.menu_width_collapsed);
            // Alpha 0xB0 is 176 of 255, so the collapsed strip is about 69% opaque black.
            layoutLeftMenu.setBackgroundColor(0xB0000000);
        }
        // Reassigning the params makes the width change trigger a new layout pass.
        layoutLeftMenu.setLayoutParams(lp);
    }

    private void applyFocusBorderToMenu(View item) {
        item.setOnFocusChangeListener((v, has) -> {
            if (has) v.setBackgroundResource(R.drawable.tv_focus_border_small);
            else v.setBackgroundResource(android.R.color.transparent);
        });
    }

    private void setupMenuListeners() {
        layoutMenuOpcion1.setOnClickListener(v -> {});
        layoutMenuOpcion2.setOnClickListener(v -> startActivity(new Intent(this, Series.class)));
        layoutMenuOpcion3.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        layoutMenuOpcion4.setOnClickListener(v -> startActivity(new Intent(this, PeliSeries.class)));

        // D-pad Right on any option collapses the menu and returns focus; returning true consumes
        // the key, and other keys fall through to default handling.
        View.OnKeyListener menuKey = (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                setMenuExpanded(false);
                if (lastFocusedPoster != null) lastFocusedPoster.requestFocus();
                else layoutMainContainer.requestFocus();
                return true;
            }
            return false;
        };
        layoutMenuOpcion1.setOnKeyListener(menuKey);
        layoutMenuOpcion2.setOnKeyListener(menuKey);
        layoutMenuOpcion3.setOnKeyListener(menuKey);
        layoutMenuOpcion4.setOnKeyListener(menuKey);
    }

    private void updateHero(MovieItem m) {
        if (m == null) return;
        // A missing horizontal image shows plain black instead of leaving the previous movie's
        // picture.
        if (!TextUtils.isEmpty(m.getIconoHorizontal()))
            Glide.with(this).load(m.getIconoHorizontal()).into(imageHeroBackground);
        else
            imageHeroBackground.setImageResource(android.R.color.black);

        if (!TextUtils.isEmpty(m.getIconpng())) {
            imageHeroIconPng.setVisibility(View.VISIBLE);
            Glide.with(this).load(m.getIconpng()).into(imageHeroIconPng);
        } else {
            imageHeroIconPng.setVisibility(View.GONE);
        }

        // Empty fields show "N/A": a year of "2020" with the rest empty gives "2020 | N/A | N/A |
        // HD".
        String a = TextUtils.isEmpty(m.getAnio()) ? "N/A" : m.getAnio();
        String g = TextUtils.isEmpty(m.getGenero()) ? "N/A" : m.getGenero();
        String d = TextUtils.isEmpty(m.getDuracion()) ? "N/A" : m.getDuracion();
        textHeroInfo.setText(a + " | " + g + " | " + d + " | HD");
        textHeroSinopsis.setText(TextUtils.isEmpty(m.getDescripcion()) ? "" : m.getDescripcion());
    }

    // Entry points named by the dispatcher, listener and runnable classes (the same steps as the
    // lambdas above).
    public static void downloadCatalog(PeliSeriesNetflixActivity activity, String url, String key) {
        // Runs on the worker thread started by loadMovieCategoriesJson.
        String json = activity.loadJsonFromUrl(url);
        if (json != null) activity.parseJson(json, key);
        else activity.showToast("No se pudo descargar el JSON");
    }
    public static void applyCategories(PeliSeriesNetflixActivity activity, ArrayList<MovieCategoryItem> list) { activity.populateInitialUI(list); }
    /**
     * Shows the toast directly, so it must be called on the UI thread, unlike showToast.
     */
    public static void handleResponse(PeliSeriesNetflixActivity activity, String msg) { Toast.makeText(activity, msg, Toast.LENGTH_LONG).show(); }
    public static void onMovieFocused(PeliSeriesNetflixActivity activity, MovieItem item) { activity.updateHero(item); }
    /**
     * Only records the poster; the menu keys and onKeyDown use it later to restore focus.
     */
    public static void onItemViewFocused(PeliSeriesNetflixActivity activity, View poster) { activity.lastFocusedPoster = poster; }
    /**
     * Saves the poster before expanding so collapsing can return to it, then moves focus to the
     * first option.
     */
    public static void openMenu(PeliSeriesNetflixActivity activity, View poster) {
        activity.lastFocusedPoster = poster;
        activity.setMenuExpanded(true);
        activity.layoutMenuOpcion1.requestFocus();
    }
    /**
     * Uses the same focused and unfocused backgrounds as applyFocusBorderToMenu.
     */
    public static void onViewFocusChange(View v, boolean has) {
        v.setBackgroundResource(has ? R.drawable.tv_focus_border_small : android.R.color.transparent);
    }
    /**
     * Does nothing when the list has no children yet.
     */
    public static void focusRecyclerView(RecyclerView rv) {
        if (rv.getChildCount() > 0) rv.getChildAt(0).requestFocus();
    }
    public static void onPrimaryViewClick(View v) {}
    public static void onSecondaryViewClick(View v) {}
    /**
     * These three open the same screens as menu options 2, 3 and 4.
     */
    public static void onPrimaryButtonClick(PeliSeriesNetflixActivity activity, View v) { activity.startActivity(new Intent(activity, Series.class)); }
    public static void onSecondaryButtonClick(PeliSeriesNetflixActivity activity, View v) { activity.startActivity(new Intent(activity, SearchActivity.class)); }
    public static void onTertiaryButtonClick(PeliSeriesNetflixActivity activity, View v) { activity.startActivity(new Intent(activity, PeliSeries.class)); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up before listeners are attached to them, and the catalog load starts
        // last, once the views it fills exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelis_series_categorias);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        initViews();
        setupMenuListeners();
        fetchRemoteConfigAndLoadJson();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Escape only collapse an open menu; when it is closed they fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && isMenuExpanded) {
            setMenuExpanded(false);
            if (lastFocusedPoster != null) lastFocusedPoster.requestFocus();
            else layoutMainContainer.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
