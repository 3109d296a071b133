// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

import java.io.IOException;

public class A_2 extends IOException {
    public A_2(String a) { super(a); }
    public A_2(Throwable a) { super(a); }
}
