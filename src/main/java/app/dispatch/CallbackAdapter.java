/*
 * Pairs a target object with an integer kind so one class can serve many unrelated callback
 * interfaces. Each callback method casts the target to the type it expects, and the methods that
 * switch on kind use that number to pick a branch. A target whose runtime type does not match the
 * method being called fails at the cast with ClassCastException. The callbacks cover category and
 * channel clicks, player listener fan-out, deferred auth provider arrival, IME content commits,
 * display refresh timing, search result navigation, DRM lookup, sample time conversion and remote
 * config completion. Both fields are final, so the adapter itself keeps no mutable state.
 */
package app.dispatch;

import player.MetadataInfo;
import player.PlaybackError;
import player.PlayerListener;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.core.view.inputmethod.InputConnectionCompat;

import com.example.myapplication.ChannelCallback;
import com.example.myapplication.ChannelItem;
import com.example.myapplication.FullCategoryVertical;
import com.example.myapplication.MiniPlayerMoviesVertical;
import com.example.myapplication.MiniPlayerSeriesVertical;
import com.example.myapplication.PeliSeries;
import com.example.myapplication.IndexCallback;
import com.example.myapplication.ResultClickListener;
import com.example.myapplication.SearchActivityVertical;
import com.example.myapplication.SearchResultItem;
import com.example.myapplication.WatchProgressUtils;
import com.example.myapplication.Series;
import com.example.myapplication.SeriesItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class CallbackAdapter implements SuccessContinuation, util.ListenerEvent, extractor.TimeConverter, com.example.myapplication.ItemClickCallback, com.example.myapplication.RecommendationClickListener, com.google.android.exoplayer2.drm.DrmSessionManagerProvider, ChannelCallback, IndexCallback, ResultClickListener, OnCompleteListener, functions.Mapper, deferred.ProviderHandler {
    /**
     * The object each callback acts on; its expected runtime type depends on which interface
     * method is invoked and, in switching methods, on kind.
     */
    public final Object target;
    /**
     * Branch selector for the methods that switch on it; values handled here include 19 for
     * category clicks, 5 to 12 for listener events and 27 or 28 for provider handling.
     */
    public final int kind;

    /**
     * Stores target and kind as given; which callback methods can then be called depends on the
     * target's runtime type.
     */
    public CallbackAdapter(stats.StatsCollector parent, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPositionSelected(int index) {
        // Kind 19 routes the clicked index to a FullCategoryVertical target; any other kind
        // assumes a PeliSeries target, so a mismatched target throws ClassCastException here.
        switch (kind) {
            case 19:
                FullCategoryVertical.onMovieClicked((FullCategoryVertical) target, index);
                return;
            default:
                PeliSeries.onMovieSelected((PeliSeries) target, index);
                return;
        }
    }

    @Override
    public Object apply(Object result) {
        // Returns the incoming outcome unchanged; the casts check both types, and getClass throws
        // NullPointerException when the target is null.
        results.Outcome outcome = (results.Outcome) result;
        results.OutcomeMapper mapper = (results.OutcomeMapper) target;
        mapper.getClass();
        return outcome;
    }

    @Override
    public void invoke(Object listener) {
        int i = kind;
        Object obj = target;
        // Fans one event out to a listener: kinds 5 to 10 call a PlayerListener method with the
        // target as payload, while 11, 12 and the default update fields on a StatsTracker
        // listener.
        switch (i) {
            case 5:
                ((PlayerListener) listener).onMetadataChanged((MetadataInfo) obj);
                return;
            case 6:
                ((PlayerListener) listener).onAttributesChanged((audio.OutputAttributes) obj);
                return;
            case 7:
                ((PlayerListener) listener).onFrameSizeChanged((video.FrameSize) obj);
                return;
            case 8:
                ((PlayerListener) listener).onCuesChanged((captions.CueGroupInfo) obj);
                return;
            case 9:
                // Kind 9 reads the metadata from the player's current state at dispatch time, not
                // from a value captured at construction.
                player.PlayerImpl holder = (player.PlayerImpl) obj;
                ((PlayerListener) listener).onMetadataChanged(holder.state.metadata);
                return;
            case 10:
                ((PlayerListener) listener).onMetadataEntry((metadata.MetadataEntry) obj);
                return;
            case 11:
                {
                    stats.StatsTracker tracker = (stats.StatsTracker) listener;
                    tracker.getClass();
                    // Only the kind of the most recent load event is recorded, and each call
                    // overwrites it.
                    tracker.lastLoadKind = ((loading.LoadInfo) obj).kind;
                    return;
                }
            case 12:
                ((stats.StatsTracker) listener).pendingError = (PlaybackError) obj;
                return;
            default:
                {
                    // Adds the decoder counters to the tracker's running totals; for example, 3
                    // dropped frames already counted plus a counter with 2 dropped buffers leaves
                    // droppedFrames at 5.
                    stats.StatsTracker loadEventInfo = (stats.StatsTracker) listener;
                    int droppedFrames = loadEventInfo.droppedFrames;
                    decoder.DecoderStats decoderCounters = (decoder.DecoderStats) obj;
                    loadEventInfo.droppedFrames = droppedFrames + decoderCounters.droppedBuffers;
                    loadEventInfo.skippedFrames += decoderCounters.skippedBuffers;
                    return;
                }
        }
    }

    @Override
    public void onChannelSelected(ChannelItem channelItem) {
        // Opens the player for the chosen channel on the AdultosActivity target.
        com.example.myapplication.AdultosActivity.openPlayer((com.example.myapplication.AdultosActivity) target, channelItem);
    }

    @Override
    public void handle(deferred.LazyProvider input) {
        Object obj = target;
        int i = kind;
        // Reacts to a deferred provider: kind 27 clears the holder's reference, the default stores
        // the provider, and kind 28 ends in an exception.
        switch (i) {
            case 27:
                {
                    authstate.AuthProviderHolder holder = (authstate.AuthProviderHolder) obj;
                    holder.getClass();
                    // Kind 27 expects the provider to yield null; a non-null value throws
                    // ClassCastException before the reference is cleared.
                    if (input.get() != null) {
                        throw new ClassCastException();
                    }
                    holder.providerRef.set(null);
                    return;
                }
            case 28:
                {
                    // Kind 28 throws NullPointerException when the provider yields null and
                    // ClassCastException otherwise.
                    input.get().getClass();
                    throw new ClassCastException();
                }
            default:
                {
                    authstate.AuthProviderHolder holder = (authstate.AuthProviderHolder) obj;
                    holder.getClass();
                    // The cast throws ClassCastException for any other provider type, while a null
                    // result is stored as null.
                    InternalAuthProvider provider = (InternalAuthProvider) input.get();
                    holder.providerRef.set(provider);
                    return;
                }
        }
    }

    /**
     * Wraps content committed by an input method into a payload for the ContentEditText target and
     * returns true only when the receive call returns null.
     */
    public boolean commitContent(compat.CompatWrapper inputContentInfoCompat, int flags, Bundle opts) {
        Object obj = target;
        int i = Build.VERSION.SDK_INT;
        // On API 25 and later, when the grant-read flag is set, read permission is requested
        // first; a failure is logged and the commit refused with false.
        if (i >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((input.InputContent) inputContentInfoCompat.content).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The bundle is copied rather than mutated so the caller's Bundle stays unchanged,
            // then the unwrapped content info is added under the androidx extra key.
            Parcelable data = (Parcelable) ((input.InputContent) inputContentInfoCompat.content).unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", data);
        }
        input.InputContent content = (input.InputContent) inputContentInfoCompat.content;
        // The clip carries the content description and a single item holding the content URI.
        ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(((input.InputContent) inputContentInfoCompat.content).getContentUri()));
        contentinfo.ContentBuilder builder;
        // API 31 and later use the wrapper builder; earlier releases fill a legacy builder's
        // fields directly, both with source value 2.
        if (i >= Build.VERSION_CODES.S) {
            builder = new compat.CompatWrapper(clipData, 2);
        } else {
            contentinfo.LegacyContentBuilder legacyBuilder = new contentinfo.LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(opts);
        contentinfo.ContentPayload payload = builder.build();
        if (contentinfo.ViewContent.performReceiveContent((widget.ContentEditText) obj, payload) == null) {
            return true;
        }
        return false;
    }

    /**
     * Derives vsync timing from the display refresh rate, or marks both values unset when no
     * display is given.
     */
    public void updateFrameRate(Display display) {
        frames.FrameTiming timing = (frames.FrameTiming) target;
        timing.getClass();
        if (display != null) {
            double refreshRate = display.getRefreshRate();
            // The period is 1e9 ns divided by the refresh rate, and the offset is 80 percent of
            // it; at 60 Hz that gives 16666666 ns and 13333332 ns after integer truncation.
            long nanos = (long) ((1.0E9d / refreshRate));
            timing.vsyncDurationNs = nanos;
            timing.vsyncOffsetNs = (nanos * 80) / 100;
            return;
        }
        com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Both fields get C.TIME_UNSET so no timing from an earlier display remains.
        timing.vsyncDurationNs = C.TIME_UNSET;
        timing.vsyncOffsetNs = C.TIME_UNSET;
    }

    public void onItemClick(int position) {
        SearchActivityVertical searchActivityVertical = (SearchActivityVertical) target;
        searchActivityVertical.getClass();
        // Negative positions and positions past the end of items are ignored without any message.
        if (position < 0) {
            return;
        }
        ArrayList arrayList = searchActivityVertical.items;
        if (position >= arrayList.size()) {
            return;
        }
        SearchResultItem item = (SearchResultItem) arrayList.get(position);
        // A case-insensitive match on the type picks the series screen; any other type, including
        // null, takes the movie path.
        if ("SERIE".equalsIgnoreCase(item.type)) {
            SeriesItem seriesItem = item.series;
            if (seriesItem != null) {
                // The selection is handed over through static WatchProgressUtils fields, which must
                // be set before the activity starts.
                WatchProgressUtils.seriesJson = new Gson().toJson(seriesItem);
                searchActivityVertical.startActivity(new Intent(searchActivityVertical, MiniPlayerSeriesVertical.class));
                return;
            } else {
                Log.e("SearchActivityVertical", "No SeriesItem found for " + item.name);
                return;
            }
        }
        // The movie is serialized as a JSON object with keys name, descripcion, icono and url,
        // then handed over through a static field before the activity starts.
        JsonObject movieInfo = new JsonObject();
        movieInfo.addProperty("name", item.name);
        movieInfo.addProperty("descripcion", item.description);
        movieInfo.addProperty("icono", item.icon);
        movieInfo.addProperty("url", item.url);
        WatchProgressUtils.movieJson = movieInfo.toString();
        searchActivityVertical.startActivity(new Intent(searchActivityVertical, MiniPlayerMoviesVertical.class));
    }

    @Override
    public com.google.android.exoplayer2.drm.DrmSessionManager get(com.google.android.exoplayer2.MediaItem mediaPeriodId) {
        // Returns the same session manager for every media item.
        return (com.google.android.exoplayer2.drm.DefaultDrmSessionManager) target;
    }

    @Override
    public long toTargetTime(long period) {
        extractor.StreamInfo streamInfo = (extractor.StreamInfo) target;
        // Converts microseconds to a sample index clamped to the stream; at 44100 Hz, 500000 µs
        // gives 22050, and anything past the end becomes totalSamples - 1.
        return Util.constrainValue((streamInfo.sampleRate * period) / C.MICROS_PER_SECOND, 0L, streamInfo.totalSamples - 1);
    }

    @Override
    public void onComplete(Task task) {
        Series series = (Series) target;
        // Both values are read before the success check, so the same keys are used whether or not
        // the fetch succeeded; failure only adds a toast.
        String seriesUrl = series.remoteConfig.getString("json_series_url");
        String appKey = series.remoteConfig.getString("claveapp");
        if (!task.isSuccessful()) {
            Toast.makeText(series, "Error al obtener config, usando valores por defecto.", Toast.LENGTH_SHORT).show();
        }
        // Series loading runs on a new thread so this completion callback returns at once.
        new Thread(new RtpTask(series, seriesUrl, appKey, 10)).start();
    }

    @Override
    public Task then(Object input) {
        remoteconfig.ConfigValues values = (remoteconfig.ConfigValues) input;
        // Ignores the config values and completes immediately with the stored result.
        return Tasks.forResult((remoteconfig.ConfigResult) target);
    }

    /**
     * Always uses kind 11 with the load event as target, matching the invoke branch that records
     * the event's kind.
     */
    public CallbackAdapter(stats.StatsCollector parent, source.TrackFormat format, loading.LoadInfo event, IOException error, boolean z) {
        this.kind = 11;
        target = event;
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 28 with the executor as target.
     */
    public CallbackAdapter(ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, executors.ExecutorSettings settings) {
        this.kind = 28;
        target = scheduledThreadPoolExecutor;
    }
}
