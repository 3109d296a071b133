// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class X_StringPref {
    public String h() { return null; }
}
