// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package f;

public class J_2 implements l.a1_2 {
    public X_ToolbarActionBar l;
}
