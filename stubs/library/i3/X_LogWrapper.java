// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package i3;

public class X_LogWrapper {
    public void H(String a, Throwable b, Object... c) {}
}
