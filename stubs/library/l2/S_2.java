// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class S_2 {
    public X_BoolPref v;
    public X_LongPref y;
    public X_StringPref D;
    public boolean E(long a) { return false; }
}
