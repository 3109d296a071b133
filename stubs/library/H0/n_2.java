// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package H0;

import android.content.Context;

public class n_2 {
    public n_2(Context a, int b) {}
}
