// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package u4;

public class d_2 {
    public static d_2 h;
}
