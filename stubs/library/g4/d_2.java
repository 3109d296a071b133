// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package g4;

public class d_2 {
    public static void e(Object a, String b) {}
}
