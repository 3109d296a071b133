// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package androidx.lifecycle;

public class I_2 {
    public I_2(int a) {}
}
