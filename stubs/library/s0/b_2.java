// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package s0;

import java.io.File;

public interface b_2 {
    boolean g(Object a, File b, h_2 c);
}
