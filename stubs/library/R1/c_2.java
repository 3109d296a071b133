// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R1;

public class c_2 {
    public void b() {}
}
