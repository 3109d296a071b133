// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package util;

public class Logs {
    public static void warn(String a, String b) {}
}
