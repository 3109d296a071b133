// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R1;

public class E_2 {
    public static int a;
    public static String o(String a, Object... b) { return null; }
}
