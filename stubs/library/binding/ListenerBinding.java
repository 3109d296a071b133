// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package binding;

public class ListenerBinding {
    public Object listener;
}
