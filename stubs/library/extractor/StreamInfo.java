// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package extractor;

public class StreamInfo {
    public long sampleRate;
    public long totalSamples;
}
