// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package loading;

public class LoadInfo {
    public int kind;
}
