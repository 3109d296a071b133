// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package n3;

public class c_2 {
    public c_2(int a, q3.m_2 b, q3.c_2 c, q3.m_2 d) {}
}
