// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

public class s_2 {
    public Q2.H a;
    public s_2(F3.c_2 a) {}
    public String c(String a) { return null; }
    public static String b(String a) { return null; }
    public Q2.H a() { return null; }
}
