/*
 * Holds a data object and an integer size that each method reads in its own way: a growable long
 * list, a lazily filled codec array, an RTSP period plus track index, JPEG compression settings, a
 * bit-flagged int table, a byte scratch buffer for variable-length integers, or a log tag set with
 * a minimum level. The kind-taking constructor preallocates data for some of these uses, and the
 * two-argument constructor covers the rest. Each method casts data to the type it needs, so a call
 * that does not match how the instance was built fails with ClassCastException.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import bytes.ByteResource;
import options.OptionSet;
import resource.ResourceHandle;
import source.SampleBuffer;
import source.TrackStream;

public final class ValueHolder implements TrackStream, codec.CodecListSource, transcode.Transcoder, accessibility.ViewCommand {

    public Object data;
    /**
     * Element count for the long list, codec list kind, RTSP track index, presence mask for the
     * int table, running count of bytes read for variable-length integers, or minimum log level.
     */
    public int size;

    public ValueHolder() {
    }

    public ValueHolder(Object data, int size) {
        this.data = data;
        this.size = size;
    }

    public ValueHolder(int kind, boolean flag) {
        // Kind 3 starts a long list with capacity 32, 4 an 8-byte scratch, 9 a ten-slot int table;
        // any other kind selects JPEG at quality 100.
        switch (kind) {
            case 3:
                data = new long[32];
                break;
            case 4:
                data = new util.ByteScratch(8);
                break;
            case 9:
                data = new int[10];
                break;
            default:
                data = Bitmap.CompressFormat.JPEG;
                size = 100;
                break;
        }
    }


    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        // Codec infos are fetched once on first use and cached in data, with size passed as the
        // MediaCodecList kind.
        if (((MediaCodecInfo[]) data) == null) {
            data = (new MediaCodecList(size)).getCodecInfos();
        }
        return ((MediaCodecInfo[]) data)[index];
    }

    @Override
    public void maybeThrowError() {
        try {
            // A stored playback error is rethrown unchecked so it can pass through this interface
            // method, which declares no checked exceptions.
            ViewPostRunnable error = ((RtspMediaPeriod) data).playbackError;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void append(long value) {
        int count = size;
        long[] values = (long[]) data;
        // When full, capacity doubles; for example, the 33rd append on 32 slots copies into a
        // 64-slot array.
        if (count == values.length) {
            data = Arrays.copyOf(values, count * 2);
        }

        long[] grown = (long[]) data;
        count = size;
        size = count + 1;
        grown[count] = value;
    }

    @Override
    public boolean isReady() {
        RtspMediaPeriod rtspMediaPeriod = ((RtspMediaPeriod) data);
        boolean suppressed = rtspMediaPeriod.readSuppressed;
        boolean ready = false;
        if (!suppressed) {
            // Ready only when reads are not suppressed and the sample queue of track index size
            // reports ready, given the wrapper's released flag.
            RtspLoaderWrapper rtspLoaderWrapper = (RtspLoaderWrapper) rtspMediaPeriod.loaderWrappers.get(size);
            if (rtspLoaderWrapper.sampleQueue.isReady(rtspLoaderWrapper.released)) {
                ready = true;
            }
        }

        return ready;
    }

    public long getValue(int index) {
        // Only indices below size are valid, even though the backing array may be larger.
        if (index >= 0 && index < size) {
            return ((long[]) data)[index];
        }
        throw new IndexOutOfBoundsException(strings.StringBuilders.start("Invalid index ", index, ", size is ").append(size).toString());
    }

    @Override
    public boolean perform(View widget) {
        ((BottomSheetBehavior) data).setState(size);
        return true;
    }

    @Override
    public ResourceHandle transcode(ResourceHandle resource, OptionSet options) {
        // Compresses the bitmap with the stored format and quality into memory and returns the
        // encoded bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) data, size, baos);

        // The source is recycled only after compression has finished reading the bitmap.
        resource.recycle();

        return new ByteResource(baos.toByteArray());
    }

    public int getFlags() {
        // When bit 7 of the mask is set, entry 7 is returned; otherwise 0xFFFF.
        return (this.size & 128) != 0 ? ((int[]) data)[7] : 0xFFFF;
    }

    public void copyFrom(ValueHolder other) {
        checks.Preconditions.checkNotNull(other, "other");

        // Copies only the slots whose bit is set in the other mask; bits already set here stay set
        // because setEntry only ORs bits in.
        for (int i = 0; i < 10; ++i) {
            boolean isSet;
            if ((1 << i & other.size) != 0) {
                isSet = true;
            } else {
                isSet = false;
            }

            if (isSet) {
                setEntry(i, ((int[]) other.data)[i]);
            }
        }
    }

    @Override
    public boolean isFeatureRequired(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(name);
    }

    @Override
    public int getCodecCount() {
        // Same lazy fill as getCodecInfoAt, so whichever of the two is called first triggers the
        // codec query.
        if ((MediaCodecInfo[]) this.data == null) {
            MediaCodecList mediaCodecListResults = new MediaCodecList(size);
            this.data = mediaCodecListResults.getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.data).length;
    }

    @Override
    public int readData(format.FormatHolder formatHolder, decoder.DecoderBuffer buffer, int flags) {
        RtspMediaPeriod rtspMediaPeriod = (RtspMediaPeriod) this.data;

        // While reads are suppressed nothing is read; otherwise the read goes to the sample queue
        // of track index size.
        if (rtspMediaPeriod.readSuppressed) {
            return C.RESULT_NOTHING_READ;
        }

        RtspLoaderWrapper loaderWrapper = (RtspLoaderWrapper) rtspMediaPeriod.loaderWrappers.get(this.size);

        SampleBuffer sampleQueue = loaderWrapper.sampleQueue;
        boolean released = loaderWrapper.released;

        return sampleQueue.read(formatHolder, buffer, flags, released);
    }

    public void log(String tag, int level, String message) {
        // Messages below the minimum level held in size are dropped.
        if (levels.LogLevels.ordinal(level) < levels.LogLevels.ordinal(this.size)) {
            return;
        }

        HashSet<String> blacklist = (HashSet<String>) this.data;
        // When a tag set is present, level-0 messages pass only for tags in the set; higher levels
        // ignore the set.
        if (blacklist != null && levels.LogLevels.ordinal(level) <= 0 && !blacklist.contains(tag)) {
            return;
        }

        switch (levels.LogLevels.ordinal(level)) {
            case 0:
                Log.d(tag, message);
                break;
            case 1:
                Log.i(tag, message);
                break;
            case 2:
                Log.w(tag, message);
                break;
            case 3:
                Log.e(tag, message);
                break;
            default:
                // Any level ordinal above 3 throws.
                throw new RuntimeException("Should not reach here!");
        }
    }

    @Override
    public boolean isFeatureSupported(String name, String mime, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(name);
    }

    @Override
    public boolean secureDecodersExplicit() {
        return true;
    }

    @Override
    public int skipData(long positionUs) {
        RtspMediaPeriod rtspMediaPeriod = (RtspMediaPeriod) this.data;

        if (rtspMediaPeriod.readSuppressed) {
            return C.RESULT_NOTHING_READ;
        }

        RtspLoaderWrapper wrapper = (RtspLoaderWrapper) rtspMediaPeriod.loaderWrappers.get(this.size);
        SampleBuffer sampleQueue = wrapper.sampleQueue;

        // The skip count is computed for the position first, then applied to the queue and
        // returned.
        int skipped = sampleQueue.getSkipCount(positionUs, wrapper.released);
        sampleQueue.skip(skipped);

        return skipped;
    }

    // The leading zero bits of the first byte give the number of extra bytes that follow.
    public long readVarInt(extractor.ExtractorInputSource input) throws IOException {
        util.ByteScratch scratch = (util.ByteScratch) this.data;
        byte[] bytes = scratch.data;
        int index = 0;
        input.readFully(bytes, 0, 1, false);

        int firstByte = scratch.data[0] & 255;
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned as a sentinel and
        // size is not advanced.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }

        // The marker bit is cleared and the remaining bits become the high part; for example,
        // bytes 0x40 0x02 give one extra byte and decode to 2.
        long value = firstByte & ~mask;

        input.readFully(scratch.data, 1, extraBytes, false);

        while (index < extraBytes) {
            byte[] current = scratch.data;
            index++;
            value = (current[index] & 255) + (value << 8);
        }

        // Adds the bytes consumed to size across calls, two in the example above.
        this.size = extraBytes + 1 + this.size;

        return value;
    }


    public void setEntry(int index, int value) {
        // Out-of-range indices are ignored; a valid index stores its value and sets its bit in the
        // presence mask.
        if (index >= 0) {
            int[] entries = (int[]) this.data;
            if (index < entries.length) {
                this.size = 1 << index | this.size;
                entries[index] = value;
            }
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
