// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package levels;

public class LogLevels {
    public static int ordinal(int a) { return 0; }
}
