// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.utilities;

public class Assertions {
    public static void check(String a, boolean b) {}
}
