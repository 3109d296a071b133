// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package util;

public class ByteScratch {
    public byte[] data;
    public ByteScratch(int a) {}
}
