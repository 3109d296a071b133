// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R1;

public class a_2 {
    public static void h(boolean a) {}
    public static void l(Object a) {}
    public static void n(boolean a) {}
    public static void v(String a, String b, Throwable c) {}
}
