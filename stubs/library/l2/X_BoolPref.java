// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class X_BoolPref {
    public void a(boolean a) {}
    public boolean b() { return false; }
}
