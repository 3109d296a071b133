// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class C {
    public C(S1.x_2 a) {}
}
