// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

public class Q_2 {
    public static Object a(String a) { return null; }
}
