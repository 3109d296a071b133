// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package source;

public interface TrackStream {
    boolean isReady();
    void maybeThrowError();
    int readData(format.FormatHolder a, decoder.DecoderBuffer b, int c);
    int skipData(long a);
}
