// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package utilities;

public class Assertions {
    public static void check(String a, boolean b) {}
}
