// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y;

public class d_2 extends android.view.ViewGroup.LayoutParams { public Object a; public d_2() { super(0, 0); } }
