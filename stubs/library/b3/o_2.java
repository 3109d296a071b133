// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package b3;

public class o_2 {
    public static x3.b_2 d;
    public x3.b_2 b;
    public x3.a_2 a;
}
