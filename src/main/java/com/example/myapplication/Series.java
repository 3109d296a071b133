/*
 * Builds the series screen of a TV-style app: a side menu of three buttons that widens on demand,
 * a header showing one series' logo, icon and details, and rows of shuffled series per category.
 * onCreate wires the views and listeners, then fetches Firebase Remote Config and hands completion
 * to a CallbackAdapter. parseJson turns catalogue JSON into a SeriesRoot, decrypts episode URLs in
 * place with decryptEpisodeUrls, and posts the result to the main thread through TaskDispatcher.
 * onKeyDown and setMenuExpanded share menuExpanded and previousFocus to move focus between the
 * content rows and the menu.
 */
package com.example.myapplication;

import app.dispatch.CallbackAdapter;
import app.dispatch.TaskDispatcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Series extends AppCompatActivity {
    public LinearLayout menuContainer, moviesButton, seriesButton, searchButton, categoriesContainer;
    public ImageView logoImage;
    public ImageView iconImage;
    public TextView titleText, descriptionText;
    /**
     * True while the menu is at its expanded width. setMenuExpanded keeps it in step with the real
     * width, and onKeyDown reads it to decide what DPAD, BACK and ESCAPE do.
     */
    public boolean menuExpanded = false;
    /**
     * The view that gets focus back when the menu collapses. onKeyDown checks it for null before
     * using it.
     */
    public View previousFocus;
    public FirebaseRemoteConfig remoteConfig;

    public final HashMap seriesByName = new HashMap();
    public final ArrayList categories = new ArrayList();

    // Desencripta en el sitio las URLs de los capítulos; si falla, se deja la original.
    public static void decryptEpisodeUrls(ArrayList<SeriesCategory> categories, String key) {
        // Null categories or an empty key leave everything untouched. Inside the tree, a null
        // series, season or episode list is skipped rather than treated as an error.
        if (categories != null && !key.isEmpty()) {
            for (SeriesCategory category : categories) {
                if (category.getSeries() == null) {
                    continue;
                }
                for (SeriesItem serie : category.getSeries()) {
                    if (serie.getTemporadas() == null) {
                        continue;
                    }
                    for (SeasonItem temporada : serie.getTemporadas()) {
                        if (temporada.getCapitulos() == null) {
                            continue;
                        }
                        for (EpisodeItem capitulo : temporada.getCapitulos()) {
                            String url = capitulo.getUrl();
                            if (url != null && !url.isEmpty() && !key.isEmpty()) {
                                try {
                                    // The key's UTF-8 bytes are used directly as the AES key, so
                                    // they must be 16, 24 or 32 bytes long. A 16-character ASCII
                                    // key selects AES-128, while a 10-character key makes init
                                    // throw and the URL stays as stored.
                                    SecretKeySpec spec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
                                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                                    cipher.init(Cipher.DECRYPT_MODE, spec);
                                    // The stored URL is Base64 text of ciphertext with PKCS5
                                    // padding. Malformed Base64, a wrong key length or a failed
                                    // padding check all land in the catch below.
                                    byte[] decrypted = cipher.doFinal(Base64.decode(url, Base64.DEFAULT));
                                    // new String uses the platform default charset, which is UTF-8
                                    // on Android.
                                    url = new String(decrypted);
                                } catch (Exception e) {
                                    Log.w("EncryptionUtilSeries",
                                            "Fallo al desencriptar, devolviendo original. Es posible que no estuviera encriptado. String: "
                                            .concat(url));
                                }
                            }
                            // Written back for every episode, so an entry that failed or was
                            // skipped keeps its original value.
                            capitulo.setUrl(url);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        // getSupportActionBar returns null when the theme has no action bar, so the null check is
        // needed before hiding it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        menuContainer = findViewById(R.id.menuContainerSeries);
        moviesButton = findViewById(R.id.moviesButton);
        seriesButton = findViewById(R.id.seriesButton);
        searchButton = findViewById(R.id.searchButton);
        logoImage = findViewById(R.id.logoImageSeries);
        iconImage = findViewById(R.id.imgIconoNuevo);
        titleText = findViewById(R.id.tvSectionTitle);
        descriptionText = findViewById(R.id.tvSectionDescription);
        categoriesContainer = findViewById(R.id.categoriesContainerSeries);

        // Each menu button gets its own focus listener and its own click listener, and the click
        // listener's second argument differs per button so one listener class serves all three.
        moviesButton.setOnFocusChangeListener(new FocusBorderListener(3));
        seriesButton.setOnFocusChangeListener(new FocusBorderListener(3));
        searchButton.setOnFocusChangeListener(new FocusBorderListener(3));

        moviesButton.setOnClickListener(new SeriesClickListener(this, 0));
        seriesButton.setOnClickListener(new SeriesClickListener(this,  1));
        searchButton.setOnClickListener(new SeriesClickListener(this,  2));

        // One KeyHandler instance is shared by all three buttons.
        KeyHandler key = new KeyHandler(this,  5);
        moviesButton.setOnKeyListener(key);
        seriesButton.setOnKeyListener(key);
        searchButton.setOnKeyListener(key);

        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Cached values are reused for at least 3600 seconds (one hour) before fetchAndActivate
        // goes back to the network.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        this.remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
        // These in-app defaults apply whenever no fetched value has been activated, for example on
        // a first launch with no network.
        HashMap defaults = new HashMap();
        defaults.put("json_series_url", "https://series-panel.example/panelseries/series.json");
        defaults.put("claveapp", "");
        this.remoteConfig.setDefaultsAsync(defaults);

        // Registering with the activity ties the listener to its lifecycle, so the callback is
        // dropped if the activity stops before the fetch completes.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new CallbackAdapter(this,  25));
    }


    /**
     * Switches the menu between two widths taken from dimension resources and shows or hides the
     * three labels to match. For example, expand=false applies menu_collapsed_width_series and
     * sets the labels to GONE so they take no space. The label texts are rewritten on every call.
     */
    public final void setMenuExpanded(boolean expand) {
        menuExpanded = expand;
        int expandedWidth = (int) getResources().getDimension(R.dimen.menu_expanded_width_series);
        int collapsedWidth = (int) getResources().getDimension(R.dimen.menu_collapsed_width_series);
        int newWidth = expand ? expandedWidth : collapsedWidth;

        int textVisibility = expand ? View.VISIBLE : View.GONE;

        TextView moviesText = moviesButton.findViewById(R.id.menuTextMovies);
        TextView seriesText = seriesButton.findViewById(R.id.menuTextSeries);
        TextView searchText = searchButton.findViewById(R.id.menuTextSearch);

        moviesText.setText("Películas");
        seriesText.setText("Series");
        searchText.setText("Buscar");

        moviesText.setVisibility(textVisibility);
        seriesText.setVisibility(textVisibility);
        searchText.setVisibility(textVisibility);

        ViewGroup.LayoutParams params = menuContainer.getLayoutParams();
        params.width = newWidth;
        menuContainer.setLayoutParams(params);
        menuContainer.requestLayout();
    }

    public final void bindSeriesInfo(SeriesItem serie) {
        // A null series leaves the header showing whatever it showed before.
        if (serie == null) return;

        Glide.with(this).load(serie.getLogoHorizontal()).into(this.logoImage);

        // The icon view is hidden when the series has no icon, so the previous series' icon is not
        // left visible.
        if (!TextUtils.isEmpty(serie.getIconPng())) {
            this.iconImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(serie.getIconPng()).into(this.iconImage);
        } else {
            this.iconImage.setVisibility(View.GONE);
        }

        // With anio 2019 and genero Drama this reads "2019 | Drama | HD"; the HD tag is fixed.
        String infoLine = serie.getAnio() + " | " +
                serie.getGenero() + " | " +
                "HD";
        this.titleText.setText(infoLine);
        this.descriptionText.setText(serie.getDescripcion());
    }

    public final View createCategoryRow(SeriesCategory category) {
        // A category with no series gets an empty placeholder View, so callers can add the result
        // without a null check.
        if (category.getSeries() == null || category.getSeries().isEmpty()) {
            return new View(this);
        }

        // Inflated against the container to get its layout params but not attached to it; the
        // caller adds the row.
        View row = getLayoutInflater().inflate(R.layout.series_category_row, categoriesContainer, false);
        TextView tvCategoryTitle = row.findViewById(R.id.tvCategoryTitle);
        RecyclerView rvSeries = row.findViewById(R.id.rvSeries);

        tvCategoryTitle.setText(category.getNombre());

        rvSeries.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Shuffles a copy so the category's own list keeps its order, and each call produces a
        // fresh random order.
        ArrayList<SeriesItem> shuffledList = new ArrayList<>(category.getSeries());
        Collections.shuffle(shuffledList);

        ArrayList<SeriesItem> limitedList;
        final int MAX_ITEMS_PER_CATEGORY = 200;
        // Caps the row at 200 items: a category of 350 series shows 200 randomly chosen ones.
        // Copying the subList detaches it from the larger shuffled list.
        if (shuffledList.size() > MAX_ITEMS_PER_CATEGORY) {
            limitedList = new ArrayList<>(shuffledList.subList(0, MAX_ITEMS_PER_CATEGORY));
        } else {
            limitedList = shuffledList;
        }

        // Three SeriesItemConsumer callbacks, bound to this activity with indices 0 to 2, are
        // handed to the row adapter.
        adapters.SeriesRowAdapter adapter = new adapters.SeriesRowAdapter(limitedList,
                new SeriesItemConsumer(this, 0),
                new SeriesItemConsumer(this, 1),
                new SeriesItemConsumer(this, 2));

        rvSeries.setAdapter(adapter);

        return row;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // LEFT with the menu collapsed opens the menu only from the first item of a row (adapter
        // position 0). From position 2, for example, the event falls through to super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !menuExpanded) {
            View focusedView = getCurrentFocus();
            // Only a view whose direct parent is a RecyclerView qualifies, which guarantees that
            // getChildViewHolder receives one of that RecyclerView's own children.
            if (focusedView != null && focusedView.getParent() instanceof RecyclerView) {
                // Posición en el adaptador del elemento enfocado (-1 si no se conoce)
                RecyclerView.ViewHolder holder = ((RecyclerView) focusedView.getParent()).getChildViewHolder(focusedView);
                int position = RecyclerView.NO_POSITION;
                if (holder != null) {
                    position = holder.getAbsoluteAdapterPosition();
                }

                if (position == 0) {
                    setMenuExpanded(true);
                    seriesButton.requestFocus();
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && menuExpanded) {
            // RIGHT here, and BACK or ESCAPE below, collapse an expanded menu, return focus to
            // previousFocus and consume the event. BACK with the menu collapsed goes to super.
            setMenuExpanded(false);
            if (previousFocus != null) previousFocus.requestFocus();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && menuExpanded) {
            setMenuExpanded(false);
            if (previousFocus != null) previousFocus.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses the catalogue with Gson. A null root or a missing category list ends quietly, with no
     * UI update at all.
     */
    public final void parseJson(String json, String key) {
        try {
            SeriesRoot root = new Gson().fromJson(json, SeriesRoot.class);
            if (root != null && root.getCategorias() != null) {
                // URLs are decrypted before the UI task sees the data, so it only receives
                // decrypted URLs or the originals that failed to decrypt.
                decryptEpisodeUrls(root.getCategorias(), key);
                // runOnUiThread runs the task immediately if already on the main thread, and
                // otherwise posts it there.
                runOnUiThread(new TaskDispatcher(this, root, 26));
            }
        } catch (Exception e) {
            // Parse failures such as malformed JSON post SeriesUiRunnable to the main thread
            // instead. Per-URL decryption errors are caught inside decryptEpisodeUrls and do not
            // reach this catch.
            runOnUiThread(new SeriesUiRunnable(this, 2));
            e.printStackTrace();
        }
    }
}
