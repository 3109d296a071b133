// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package t1;

public class y_2 {
    public Object a;
    public boolean a() { return false; }
}
