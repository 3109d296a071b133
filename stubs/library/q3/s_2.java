// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package q3;

import java.util.Iterator;

public class s_2 implements Iterable {
    public s_2 h(c_2 a) { return null; }
    public s_2 k(i3.e_2 a) { return null; }
    public boolean isEmpty() { return false; }
    public boolean r(c_2 a) { return false; }
    public boolean n() { return false; }
    public s_2 f(s_2 a) { return null; }
    public Iterator iterator() { return null; }
}
