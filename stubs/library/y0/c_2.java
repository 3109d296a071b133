// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y0;

public class c_2 implements q_2 {
    public c_2(y_2 a, int b) {}
}
