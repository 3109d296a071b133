// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class I0 extends R0_2 {
    public R0_2[] s;
}
