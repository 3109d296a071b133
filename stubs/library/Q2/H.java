// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q2;

public class H {
    public G_2 c(String a) { return null; }
    public X_ImmutableSet d() { return null; }
}
