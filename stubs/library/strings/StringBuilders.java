// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package strings;

public class StringBuilders {
    public static StringBuilder start(String a, int b, String c) { return null; }
}
