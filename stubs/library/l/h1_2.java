// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l;

public class h1_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
