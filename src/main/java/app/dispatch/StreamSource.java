/*
 * Holds an RTSP track with a loader built for it, given an adapter on this object and the period's
 * output; getUri reads the URI from that loader's config.
 */
package app.dispatch;

import android.net.Uri;

public final class StreamSource {
    public final RtspTrack source;
    public String lastUrl;
    public final StreamLoader loader;
    public final RtspMediaPeriod player;

    public StreamSource(RtspMediaPeriod player, RtspTrack source, int trackId, Allocator allocator) {
        this.player = player;
        this.source = source;
        CallbackAdapter exoAdapter = new CallbackAdapter(this, 0);
        this.loader = new StreamLoader(trackId, source, exoAdapter, player.output, allocator);
    }

    public final Uri getUri() {
        return loader.config.uri;
    }
}
