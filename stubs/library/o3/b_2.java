// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package o3;

public interface b_2 {
    q3.m_2 C(q3.m_2 a, q3.c_2 b, q3.s_2 c, i3.e_2 d, a_2 e, com.bumptech.glide.f_2 f);
    q3.m_2 i(q3.m_2 a, q3.m_2 b, com.bumptech.glide.f_2 c);
    q3.m_2 x(q3.m_2 a, q3.s_2 b);
    boolean q();
    q3.l_2 r();
    b_2 k();
}
