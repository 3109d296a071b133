// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package q3;

public class q_2 {
    public c_2 a;
    public s_2 b;
}
