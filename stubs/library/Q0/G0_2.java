// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class G0_2 {
    public X_MessageTarget a;
    public int d;
    public Object e;
    public void b(boolean a) {}
}
