// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

import android.os.Bundle;

public interface h1_2 {
    void b(String a, Bundle b);
}
