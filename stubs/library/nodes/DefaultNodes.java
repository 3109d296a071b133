// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package nodes;

public class DefaultNodes {
    public static Node DEFAULT;
}
