// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package common;

public class SeekPosition {
    public SeekPosition(int a) {}
}
