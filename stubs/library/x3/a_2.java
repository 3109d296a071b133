// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package x3;

public interface a_2 {
    void d(b_2 a);
}
