// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y0;

public interface r_2 {
    q_2 L(w_2 a);
}
