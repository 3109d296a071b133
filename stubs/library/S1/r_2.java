// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package S1;

public class r_2 {
    public Object m;
    public void z(Throwable a) {}
}
