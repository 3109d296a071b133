// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l3;

public class m_2 {
    public static void b(String a, boolean b) {}
}
