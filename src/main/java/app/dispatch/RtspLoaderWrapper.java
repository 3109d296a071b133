/*
 * Ties one RTSP track to its stream source, a task loader and a sample buffer that reports format
 * changes to the period's output. release cancels the stream loader and notifies the period, and
 * load starts the stream loader on the task loader with the period output as callback.
 */
package app.dispatch;

import source.SampleBuffer;

public final class RtspLoaderWrapper {
    public final SampleBuffer sampleQueue;
    public final StreamSource stream;
    public final upstream.TaskLoader loader;
    public final RtspMediaPeriod player;

    public boolean paused;
    public boolean released;

    public RtspLoaderWrapper(RtspMediaPeriod player, RtspTrack track, int trackId, Allocator allocator) {
        this.player = player;
        this.stream = new StreamSource(player, track, trackId, allocator);
        this.loader = new upstream.TaskLoader(com.google.android.gms.internal.firebase_auth_api.a_2.d(trackId, "ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper "));
        this.sampleQueue = new SampleBuffer(player.sampleAllocator, null, null);
        SampleBuffer sampleQueue = this.sampleQueue;
        sampleQueue.formatChangeListener = player.output;
    }

    public final void release() {
        // Repeat calls return early, so the period is notified of the cancellation only once.
        if (this.released) {
            return;
        }
        this.stream.loader.cancelled = true;
        this.released = true;
        RtspMediaPeriod.onLoaderCancelled(this.player);
    }

    public final void load() {
        StreamLoader streamLoader = this.stream.loader;
        compat.CompatWrapper callback = this.player.output;
        this.loader.startLoading(streamLoader, callback, 0);
    }
}
