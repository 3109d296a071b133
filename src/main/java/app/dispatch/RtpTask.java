/*
 * Wraps one of several deferred jobs as a Runnable: the constructor stores three untyped arguments
 * and a task id, and run() switches on the id to cast owner, payload and extra to the types that
 * job expects. Where the instance is posted (a handler, an executor or the UI thread) decides
 * which thread does the work. The casts assume the caller paired the id with matching argument
 * types; a mismatch surfaces as a ClassCastException from run().
 */
package app.dispatch;

import analytics.EventCollector;
import analytics.QueueTracker;

import base.Holder;

import binding.ListenerBinding;

import collect.ImmutableItems;
import collect.ItemList;
import collect.ListSource;

import common.PersonalizationListener;

import drm.EventDispatcher;
import drm.SessionEventListener;

import emoji.FontConfig;

import events.EventLogger;
import events.EventLoggerImpl;

import fonts.DefaultFontLoader;
import fonts.FontLoader;
import fonts.LoaderCallback;
import fonts.ProviderResult;

import inject.InstanceSource;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import loading.LoadData;

import media.LoadListener;
import media.MediaId;

import playback.FocusBorderListener;
import playback.Period;
import playback.PlaybackController;
import playback.PlaybackEngine;

import remote.ConfigContainer;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.example.myapplication.ChannelItem;
import com.example.myapplication.EpisodeItemVertical;
import com.example.myapplication.MovieCategoryItem;
import com.example.myapplication.MovieItem;
import com.example.myapplication.PeliSeriesNetflixActivity;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.PlayerActivity;
import com.example.myapplication.Series;
import com.example.myapplication.SeriesUiRunnable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Because the same three Object fields carry different types per taskId, adding a job means adding
 * a case in run() and making its callers pass matching types.
 */
public final class RtpTask implements Runnable {
    public final Object owner;
    public final Object payload;
    public final Object extra;
    /**
     * Ids 0 to 10 have their own case; any other value, including a negative one, falls to the
     * default load-event case.
     */
    public final int taskId;

    public RtpTask(Object owner, Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Used only by taskId 4: owner is the font config, payload the state object given to the
     * loader callback, and extra the executor for loading.
     */
    private final void initEmojiCompat() {
        FontConfig emojiCompat = (FontConfig) owner;
        com.bumptech.glide.c_2 state = (com.bumptech.glide.c_2) payload;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;
        // getClass() throws NullPointerException on a null owner, and since it is outside the try,
        // that error is not routed to the state object.
        emojiCompat.getClass();
        try {
            ProviderResult providerConfig = android.support.v4.media.session.b_2.g(emojiCompat.context);
            // A null provider result becomes an exception, so it takes the same catch path as
            // every other failure.
            if (providerConfig == null) {
                throw new RuntimeException(
                        "EmojiCompat font provider not available on this device.");
            }
            DefaultFontLoader loader = (DefaultFontLoader) ((FontLoader) providerConfig.loader);
            // The executor is assigned under the loader's lock before load() is called, so the
            // load starts with it already in place.
            synchronized (loader.lock) {
                loader.executor = executor;
            }
            ((FontLoader) providerConfig.loader).load(new LoaderCallback(state, executor));
        } catch (Throwable t) {
            // Catching Throwable sends errors and runtime exceptions alike, including a failed
            // cast above, to the state object before the executor is shut down.
            state.l(t);
            executor.shutdown();
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Posted by StreamLoader.load() with the channel's transport string as payload and
                // the channel as extra. It records that string on the stream source and, when the
                // channel has an interleaved listener, registers it under the channel id and marks
                // the period as using TCP.
                CallbackAdapter channel = ((StreamLoader) this.owner).channel;
                String driverClass = (String) this.payload;
                RtpDataChannel source = (RtpDataChannel) this.extra;
                StreamSource streamSource = (StreamSource) channel.target;
                streamSource.lastUrl = driverClass;
                InterleavedListener listener = source.getInterleavedListener();
                StreamPeriod period = streamSource.player;
                if (listener != null) {
                    StreamClient client = period.client;
                    int channelId = source.getChannelId();
                    MessageChannel table = client.messageChannel;
                    table.listeners.put(channelId, listener);
                    period.usingTcp = true;
                }
                // Runs with or without a listener, after the TCP flag is set.
                period.checkPrepared();
            }
            break;
            case 1: {
                // Logs an arm's assignment only when its choiceId differs from the one last
                // logged; the map in tracker.second keeps the last choiceId per arm. Example:
                // first run for arm a with c1 stores c1 and logs; a repeat with c1 returns early;
                // c2 overwrites the entry and logs again.
                PersonalizationListener listener = (PersonalizationListener) this.owner;
                String arm = (String) this.payload;
                ConfigContainer variantService = (ConfigContainer) this.extra;
                Holder tracker = listener.tracker;
                EventLogger boi = (EventLogger) ((InstanceSource) tracker.first).get();
                // Nothing is logged with no logger, an empty personalization or values object, no
                // description for the arm, or a missing choiceId, which optString returns as an
                // empty string.
                if (boi != null) {
                    JSONObject fetchedTemplate = variantService.personalization;
                    if (fetchedTemplate.length() >= 1) {
                        JSONObject configValues = variantService.values;
                        if (configValues.length() >= 1) {
                            JSONObject experimentDescription = fetchedTemplate.optJSONObject(arm);
                            if (experimentDescription != null) {
                                String eTag = experimentDescription.optString("choiceId");
                                if (!eTag.isEmpty()) {
                                    Map map = (Map) tracker.second;
                                    // Check and put share one lock on the map so two concurrent
                                    // runs with the same new choiceId cannot both log; the return
                                    // leaves run() entirely.
                                    synchronized (map) {
                                        if (eTag.equals(((Map) tracker.second).get(arm))) {
                                            return;
                                        }
                                        ((Map) tracker.second).put(arm, eTag);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("arm_key", arm);
                                    bundle.putString("arm_value", configValues.optString(arm));
                                    bundle.putString("personalization_id",
                                            experimentDescription.optString("personalizationId"));
                                    bundle.putInt("arm_index", experimentDescription.optInt("armIndex", -1));
                                    bundle.putString("group", experimentDescription.optString("group"));
                                    EventLoggerImpl boiPush = (EventLoggerImpl) boi;
                                    // A second event carries the choiceId alone under _fpid.
                                    boiPush.logEvent("personalization_assignment", bundle);
                                    Bundle bundle0 = new Bundle();
                                    bundle0.putString("_fpid", eTag);
                                    boiPush.logEvent("_fpc", bundle0);
                                }
                            }
                        }
                    }
                }
            }
            break;
            case 2: {
                // Replaces the tracker's queue with an immutable copy of the source's items, then
                // refreshes the tracker from the player's current timeline.
                FocusBorderListener listener = (FocusBorderListener) this.owner;
                listener.getClass();
                ListSource state = (ListSource) this.payload;
                ItemList values = state.getItems();
                EventCollector epgZone = listener.collector;
                PlaybackController timeline = epgZone.player;
                // These getClass() calls throw NullPointerException early if the player or tracker
                // is null.
                timeline.getClass();
                QueueTracker positionTracker = epgZone.queueTracker;
                positionTracker.getClass();
                positionTracker.queue = ImmutableItems.copyOf(values);
                // With an empty list, firstId and readingId keep their old values; otherwise extra
                // must be non-null, or getClass() below throws.
                if (!values.isEmpty()) {
                    positionTracker.firstId = (MediaId) values.get(0);
                    MediaId timeShift = (MediaId) this.extra;
                    timeShift.getClass();
                    positionTracker.readingId = timeShift;
                }
                // A playing id is resolved from the new queue only when none is set; an existing
                // one is kept.
                if (((MediaId) positionTracker.playingId) == null) {
                    positionTracker.playingId = QueueTracker.resolvePlayingId(timeline,
                            (ImmutableItems) positionTracker.queue,
                            (MediaId) positionTracker.firstId,
                            (Period) positionTracker.period);
                }
                positionTracker.update(((PlaybackEngine) timeline).getCurrentTimeline());
            }
            break;
            case 3: {
                // Owner is a Holder whose second element binds the EventCollector; payload pairs
                // an Integer with a media id, and a null Integer throws on unboxing.
                EventCollector storage = (EventCollector) ((ListenerBinding) ((Holder) this.owner).second).listener;
                Pair pair = (Pair) this.payload;
                storage.onSessionError((Integer) pair.first, (MediaId) pair.second, (Exception) this.extra);
            }
            break;
            case 4: {
                initEmojiCompat();
            }
            break;
            case 5: {
                // Same forwarding as case 3, but the index and media id come from the dispatcher
                // and the listener arrives as payload.
                EventDispatcher statusCallback = (EventDispatcher) this.owner;
                int statusCode = statusCallback.windowIndex;
                SessionEventListener errorCallback = (SessionEventListener) this.payload;
                Exception exception = (Exception) this.extra;
                errorCallback.onSessionError(statusCode, statusCallback.mediaId, exception);
            }
            break;
            case 6: {
                // Cases 6, 7 and 9 only unpack arguments and call a static method, so the thread
                // the task is posted to is where that work runs.
                EpisodeItemVertical episode = (EpisodeItemVertical) this.owner;
                String originalUrl = (String) this.payload;
                String decryptionKey = (String) this.extra;
                EpisodeItemVertical.callLoadJsonInBackground(episode, originalUrl, decryptionKey);
            }
            break;
            case 7: {
                PeliSeriesNetflixActivity activity = (PeliSeriesNetflixActivity) this.owner;
                String primaryUrl = (String) this.payload;
                String secondaryUrl = (String) this.extra;
                PeliSeriesNetflixActivity.downloadCatalog(activity, primaryUrl, secondaryUrl);
            }
            break;
            case 8: {
                // Downloads a JSON array of categories and posts the outcome to the UI thread:
                // TaskDispatcher id 21 with the category list, or id 22 with an error message. The
                // network I/O blocks, so this case needs a background thread.
                PeliSeriesVertical activity = (PeliSeriesVertical) this.owner;
                String jsonUrl = (String) this.payload;
                String baseUrl = (String) this.extra;
                activity.getClass();
                String jsonText = null;
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                try {
                    conn = (HttpURLConnection) new URL(jsonUrl).openConnection();
                    conn.connect();
                    InputStream in = conn.getInputStream();
                    reader = new BufferedReader(
                            new InputStreamReader(in));
                    StringBuilder responseBuilder = new StringBuilder();
                    String line;
                    // Each line gets its newline back, including the last one.
                    while ((line = reader.readLine()) != null) {
                        responseBuilder.append(line);
                        responseBuilder.append('\n');
                    }
                    jsonText = responseBuilder.toString();
                } catch (IOException e) {
                    Log.e("PeliSeriesVertical", "loadJson: " + e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
                if (jsonText == null) {
                    activity.runOnUiThread(new TaskDispatcher(activity, "No se pudo descargar el JSON", 22));
                } else {
                    try {
                        JsonElement tree = JsonParser.parseString(jsonText);
                        // Valid JSON that is not an array counts as empty or malformed; text that
                        // cannot be parsed throws into the catch below.
                        JsonArray root = tree.isJsonArray() ? tree.getAsJsonArray() : null;
                        if (root == null) {
                            activity.runOnUiThread(new TaskDispatcher(activity, "JSON vacío o malformado", 22));
                        } else {
                            ArrayList categories = new ArrayList();
                            for (int i = 0; i < root.size(); i++) {
                                JsonObject mObj = root.get(i).getAsJsonObject();
                                Map<String, JsonElement> availableKeys = mObj.asMap();
                                // Top-level objects without a name are skipped; a category without
                                // samples gets an empty list.
                                if (availableKeys.containsKey("name")) {
                                    MovieCategoryItem cat = new MovieCategoryItem();
                                    cat.setName(mObj.get("name").getAsString());
                                    if (availableKeys.containsKey("icono")) {
                                        cat.setIcono(mObj.get("icono").getAsString());
                                    }

                                    ArrayList samples = new ArrayList();
                                    if (availableKeys.containsKey("samples")) {
                                        JsonArray samplesArray = mObj.getAsJsonArray("samples");
                                        for (int j = 0; j < samplesArray.size(); j++) {
                                            JsonObject sObj = samplesArray.get(j).getAsJsonObject();
                                            Map<String, JsonElement> sampleKeys = sObj.asMap();

                                            MovieItem movie = new MovieItem();
                                            // name and url are read unchecked, so a sample lacking
                                            // either throws and the whole result is discarded as a
                                            // parse error.
                                            movie.setName(sObj.get("name").getAsString());
                                            String rawUrl = sObj.get("url").getAsString();
                                            String finalUrl = PeliSeriesVertical.decodeUrl(rawUrl, baseUrl);
                                            movie.setUrl(finalUrl);

                                            // Optional keys are set only when present; a value
                                            // that is an object or JSON null makes getAsString
                                            // throw, ending the parse.
                                            if (sampleKeys.containsKey("icono")) {
                                                movie.setIcono(sObj.get("icono").getAsString());
                                            }
                                            if (sampleKeys.containsKey("iconoHorizontal")) {
                                                movie.setIconoHorizontal(sObj.get("iconoHorizontal").getAsString());
                                            }
                                            if (sampleKeys.containsKey("iconpng")) {
                                                movie.setIconpng(sObj.get("iconpng").getAsString());
                                            }
                                            if (sampleKeys.containsKey("type")) {
                                                movie.setType(sObj.get("type").getAsString());
                                            }
                                            if (sampleKeys.containsKey("descripcion")) {
                                                movie.setDescripcion(sObj.get("descripcion").getAsString());
                                            }
                                            if (sampleKeys.containsKey("anio")) {
                                                movie.setAnio(sObj.get("anio").getAsString());
                                            }
                                            if (sampleKeys.containsKey("genero")) {
                                                movie.setGenero(sObj.get("genero").getAsString());
                                            }
                                            if (sampleKeys.containsKey("duracion")) {
                                                movie.setDuracion(sObj.get("duracion").getAsString());
                                            }
                                            if (sampleKeys.containsKey("edad")) {
                                                movie.setEdad(sObj.get("edad").getAsString());
                                            }

                                            samples.add(movie);
                                        }
                                    }
                                    cat.setSamples(samples);
                                    categories.add(cat);
                                }
                            }
                            // A valid array with no named objects still posts id 21, with an empty
                            // list.
                            activity.runOnUiThread(new TaskDispatcher(activity, categories, 21));
                        }
                    } catch (Exception ex) {
                        Log.e("PeliSeriesVertical", "parseMovieCategoriesJson: " + ex.getMessage());
                        String errMsg = "Error parseando JSON: " + ex.getMessage();
                        activity.runOnUiThread(new TaskDispatcher(activity, errMsg, 22));
                    }
                }
            }
            break;
            case 9: {
                PlayerActivity player = (PlayerActivity) this.owner;
                ChannelItem text = (ChannelItem) this.payload;
                Runnable completion = (Runnable) this.extra;
                PlayerActivity.playChannel(player, text, completion);
            }
            break;
            case 10: {
                // Downloads the series JSON and passes its text with vpnLabel to parseJson;
                // readLine strips line breaks, so lines are joined with no separator.
                Series series = (Series) this.owner;
                String jsonUrl = (String) this.payload;
                String vpnLabel = (String) this.extra;
                series.getClass();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(jsonUrl).openConnection();
                    StringBuilder sb = new StringBuilder();
                    // The reader is closed and the connection disconnected even when reading
                    // fails.
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        String line;
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                        }
                    } finally {
                        conn.disconnect();
                    }
                    series.parseJson(sb.toString(), vpnLabel);
                } catch (IOException e) {
                    series.runOnUiThread(new SeriesUiRunnable(series, 1));
                    e.printStackTrace();
                }
            }
            break;
            default: {
                // Forwards a load event: owner supplies the window index and media id, payload is
                // the listener, and extra the load data.
                LoadEventTarget target = (LoadEventTarget) this.owner;
                LoadListener listener = (LoadListener) this.payload;
                LoadData inScope = (LoadData) this.extra;
                listener.onLoadEvent(target.windowIndex, (MediaId) target.mediaId, inScope);
            }
            break;
        }
    }
}
