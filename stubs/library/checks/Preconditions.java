// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package checks;

public class Preconditions {
    public static void checkNotNull(Object a, String b) {}
}
