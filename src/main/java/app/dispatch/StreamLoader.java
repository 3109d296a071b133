/*
 * Loads one RTP track. On the first call, load() creates the data channel, posts an RtpTask with
 * id 0 to report its transport, and sets up a StreamInput feeding an RtpExtractor that writes into
 * the output sink. It then reads until cancelLoad() sets the flag or the extractor returns -1. A
 * seek is requested by writing pendingPositionUs and pendingTimeUs, and the loop applies it before
 * its next read.
 */
package app.dispatch;

import android.os.Handler;

import com.google.android.exoplayer2.C;

import common.SeekPosition;

import extract.OutputSink;
import extract.StreamInput;

import upstream.LoadTask;

import util.PlatformHelper;

import java.io.IOException;
import java.util.Objects;

public final class StreamLoader implements LoadTask {
    public final int trackId;
    public final RtpPayloadConfig config;
    public final CallbackAdapter channel;
    public final RtpDataChannelFactory sourceFactory;
    public final OutputSink output;
    public final Handler handler;
    public volatile boolean cancelled;
    /**
     * Set together with pendingPositionUs; the loop reads this one to decide whether a seek is
     * pending.
     */
    public volatile long pendingTimeUs;
    public volatile long pendingPositionUs;
    public RtpDataChannel source;
    public StreamInput input;
    public RtpExtractor extractor;

    public StreamLoader(
            int trackId,
            RtpPayloadConfig config,
            CallbackAdapter channel,
            OutputSink output,
            RtpDataChannelFactory sourceFactory) {
        this.trackId = trackId;
        this.config = config;
        this.channel = channel;
        this.output = output;
        this.handler = PlatformHelper.createHandler(null);
        this.sourceFactory = sourceFactory;
        this.pendingTimeUs = C.TIME_UNSET;
    }

    @Override
    public final void load() throws IOException {
        if (cancelled) {
            cancelled = false;
        }
        try {
            if (this.source == null) {
                this.source = sourceFactory.createChannel(
                        this.trackId);
                final String uri = this.source.getTransport();
                final RtpDataChannel rtpSource = this.source;
                // Posting runs the case 0 setup on the handler's thread rather than the loading
                // thread.
                this.handler.post(new RtpTask(this, uri, rtpSource, 0));
                this.input = new StreamInput(Objects.requireNonNull(this.source), 0L, -1L);
                RtpExtractor extractor = new RtpExtractor(config.payloadFormat, this.trackId);
                this.extractor = extractor;
                extractor.init(this.output);
            }
            while (!this.cancelled) {
                // C.TIME_UNSET means no seek is pending
                if (this.pendingTimeUs != C.TIME_UNSET) {
                    RtpExtractor ext = this.extractor;
                    ext.getClass();
                    ext.seek(this.pendingPositionUs, this.pendingTimeUs);
                    // Cleared after seeking, so each request is applied once.
                    this.pendingTimeUs = C.TIME_UNSET;
                }
                RtpExtractor ext = this.extractor;
                ext.getClass();
                StreamInput input = this.input;
                input.getClass();
                SeekPosition position = new SeekPosition(0);
                // -1 from the extractor means the input is exhausted and ends the loop.
                if (ext.read(input, position) == -1) {
                    break;
                }
            }
            this.cancelled = false;
        } finally {
            Objects.requireNonNull(this.source);
            // The channel is released and dropped only when it asks for it; otherwise it is kept,
            // and a later load() reuses it without building a new input or extractor.
            if (this.source.shouldRelease()) {
                android.support.v4.media.session.b_2.e(this.source);
                this.source = null;
            }
        }
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }
}
