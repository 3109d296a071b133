// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class K_2 {
    public I_2 q;
    public I_2 r;
    public I_2 s;
    public I_2 t;
    public I_2 u;
    public I_2 v;
    public I_2 w;
    public I_2 x;
    public I_2 y;
}
