// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class D_2 {
    public G_2 l;
}
