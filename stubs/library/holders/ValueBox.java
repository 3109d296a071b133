// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package holders;

public class ValueBox {
    public Object value;
    public ValueBox(int a) {}
}
