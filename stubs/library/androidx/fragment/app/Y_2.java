// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package androidx.fragment.app;

public class Y_2 {
    public int a;
    public X_Fragment c;
}
