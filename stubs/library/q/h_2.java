// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package q;

public class h_2 {
    public static Object r;
    public static X_AtomicHelper q_3;
    public static void e(h_2 a) {}
}
