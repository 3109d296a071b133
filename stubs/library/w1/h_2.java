// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package w1;

public interface h_2 {
    long D();
    long H(long a);
    long I(long a, long b);
    long a(long a, long b);
    long d(long a);
    long h(long a, long b);
    long l(long a, long b);
    long s(long a, long b);
    x1.j_2 t(long a);
    boolean w();
}
