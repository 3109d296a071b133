// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package text;

public class StringUtil {
    public static String join(String a, long b) { return null; }
}
