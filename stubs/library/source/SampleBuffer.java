// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package source;

public class SampleBuffer {
    public compat.CompatWrapper formatChangeListener;
    public SampleBuffer(Object a, Object b, Object c) {}
    public boolean isReady(boolean a) { return false; }
    public int read(format.FormatHolder a, decoder.DecoderBuffer b, int c, boolean d) { return 0; }
    public int getSkipCount(long a, boolean b) { return 0; }
    public void skip(int a) {}
}
