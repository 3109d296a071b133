// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package N;

import android.view.View;

public interface r_2 {
    boolean f(View a);
}
