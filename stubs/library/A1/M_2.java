// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

public class M_2 {
    public static M_2 c;
    public static M_2 a(String a) { return null; }
}
