// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y1;

public class d_2 {
    public d_2(int a, float b, boolean c) {}
}
