// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class A_2 {
    public static Object p0;
    public static Object Z;
    public static Object c0;
}
