// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

import java.io.IOException;

public class v0_2 extends IOException {
    public static v0_2 b(String a, Throwable b) { return null; }
}
