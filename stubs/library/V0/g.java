// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package V0;

public class g {
    public h_2 o;
    public boolean n;
    public Object m;
    public Object l;
}
