// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package decoder;

public class DecoderStats {
    public int droppedBuffers;
    public int skippedBuffers;
}
