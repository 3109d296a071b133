// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package base;

public class Holder {
    public Object first;
    public Object second;
}
