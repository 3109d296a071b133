// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package z4;

public class d_2 {
    public static void v(boolean a, String b) {}
}
