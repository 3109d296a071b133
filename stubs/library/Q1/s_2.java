// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q1;

public class s_2 {
    public void a(int a) {}
}
