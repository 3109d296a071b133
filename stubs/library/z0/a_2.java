// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package z0;

public class a_2 implements y0.q_2 {
    public a_2(app.dispatch.LibraryCallbackAdapter a) {}
}
