// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package q3;

public class m_2 {
    public l_2 n;
    public s_2 l;
    public Object m;
    public m_2(s_2 a, l_2 b, Object c) {}
    public static m_2 d(s_2 a) { return null; }
    public m_2 e(c_2 a, s_2 b) { return null; }
}
