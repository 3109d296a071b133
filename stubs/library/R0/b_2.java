// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R0;

public class b_2 implements util.ListenerEvent {
    public b_2(int a) {}
    public void invoke(Object a) {}
}
