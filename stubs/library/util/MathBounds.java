// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package util;

public class MathBounds {
    public static long constrain(long a, long b, long c) { return 0; }
}
