// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package frames;

public class FrameTiming {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
