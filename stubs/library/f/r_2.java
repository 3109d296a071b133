// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package f;

public class r_2 {
    public void b() {}
}
