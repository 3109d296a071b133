/*
 * Screen that downloads a JSON array of categories from a fixed URL on a background thread and
 * flattens every category's channels into one list. It shows that list in a three-column grid, and
 * tapping a channel opens AdultPlayerActivity. Work is handed between threads by AdultosRunnable,
 * TaskDispatcher and CallbackAdapter objects built with mode numbers. Those objects call back in
 * through the public static methods.
 */
package com.example.myapplication;

import app.dispatch.CallbackAdapter;
import app.dispatch.TaskDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

@Keep
public class AdultosActivity extends AppCompatActivity {

    private static final String ADULT_JSON_URL = "https://raw.content.example/sample-user/sample-repo/refs/heads/main/adultos.json";

    private RecyclerView recyclerViewAdults;
    /**
     * Cleared and refilled in place by applyParsedChannels, and handed to each new ChannelAdapter
     * by reference.
     */
    private final ArrayList<ChannelItem> adultChannels = new ArrayList<>();
    private ChannelAdapter channelAdapter;

    // Puntos de entrada para las clases de callback, que no ven los métodos privados
    public static void openPlayer(AdultosActivity activity, ChannelItem item) {
        activity.launchPlayer(item);
    }

    public static void notifyLoadError(AdultosActivity activity) {
        activity.showLoadError();
    }

    public static void deliverChannels(AdultosActivity activity, ArrayList list) {
        activity.applyParsedChannels(list);
    }

    public static void runLoadTask(AdultosActivity activity) {
        activity.loadFromUrlTask();
    }

    public static void notifyEmptyResult(AdultosActivity activity) {
        activity.showEmptyError();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adultos);

        recyclerViewAdults = findViewById(R.id.recycler_view_adults);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewAdults.setLayoutManager(gridLayoutManager);

        // The load starts on every onCreate, so a recreated activity, for example after rotation,
        // downloads the JSON again.
        loadAdultJson();
    }

    private void loadAdultJson() {
        // A plain new thread keeps network I/O off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new Thread(new AdultosRunnable(this, 2)).start();
    }

    /**
     * Runs on the background thread. A null download result stands for any failure and is reported
     * on the UI thread; a non-null body is parsed on this same thread.
     */
    private void loadFromUrlTask() {
        String jsonContent = loadJsonFromUrl(ADULT_JSON_URL);

        if (jsonContent != null) {
            parseAdultJson(jsonContent);
        } else {
            runOnUiThread(new AdultosRunnable(this, 0));
        }
    }

    /**
     * Reads the whole body line by line and appends a newline after each line, so a body "a\nb"
     * comes back as "a\nb\n". Any exception yields null, including the IOException that
     * getInputStream throws for an HTTP error status.
     */
    private String loadJsonFromUrl(String urlString) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }

            return builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both cleanups run on success and on failure; the close error is swallowed so it
            // cannot replace the returned value.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (reader != null) {
                try { reader.close(); } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Expects a top-level JSON array. A parse error is only printed, so a malformed body shows no
     * toast and leaves the grid empty.
     */
    private void parseAdultJson(String jsonContent) {
        try {
            // Usamos TypeToken de Gson para parsear un array de CategoryItem
            Type listType = new TypeToken<ArrayList<CategoryItem>>(){}.getType();
            Gson mapper = new Gson();
            ArrayList<CategoryItem> categories = mapper.fromJson(jsonContent, listType);

            // A JSON null or an empty array goes to the empty-result toast. Categories with null
            // samples are skipped, so a non-empty array can still deliver an empty channel list,
            // which shows an empty grid.
            if (categories != null && !categories.isEmpty()) {
                ArrayList<ChannelItem> parsedChannels = new ArrayList<>();

                // Extraer todos los ChannelItems de todas las categorías en el JSON
                for (CategoryItem category : categories) {
                    if (category.getSamples() != null) {
                        parsedChannels.addAll(category.getSamples());
                    }
                }

                // Actualizar UI en el hilo principal
                runOnUiThread(new TaskDispatcher(this, parsedChannels, 16));

            } else {
                runOnUiThread(new AdultosRunnable(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies into the owned list and builds a fresh adapter each time instead of notifying the
     * existing one.
     */
    private void applyParsedChannels(ArrayList<ChannelItem> parsed) {
        adultChannels.clear();
        adultChannels.addAll(parsed);
        setupAdapter();
    }

    private void setupAdapter() {
        // The CallbackAdapter is the only callback passed, so the two-argument ChannelAdapter
        // constructor leaves long press unset.
        channelAdapter = new ChannelAdapter(adultChannels, new CallbackAdapter(this, 17));
        recyclerViewAdults.setAdapter(channelAdapter);
    }

    private void launchPlayer(ChannelItem channel) {
        // Only these three extras are sent, and they use the same keys the player screen reads.
        Intent intent = new Intent(AdultosActivity.this, AdultPlayerActivity.class);
        intent.putExtra("channelName", channel.getName());
        intent.putExtra("channelUrl", channel.getUrl());
        intent.putExtra("channelIcon", channel.getIcono());
        startActivity(intent);
    }

    private void showLoadError() {
        Toast.makeText(this, "Error cargando JSON de adultos.", Toast.LENGTH_SHORT).show();
    }

    private void showEmptyError() {
        Toast.makeText(this, "No se encontraron canales en el JSON de adultos", Toast.LENGTH_SHORT).show();
    }
}
