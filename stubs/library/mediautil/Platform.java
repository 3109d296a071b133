// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package mediautil;

public class Platform {
    public static int SDK_INT;
}
