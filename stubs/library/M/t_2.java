// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package M;

import android.view.View;

public interface t_2 {
    s0_2 N(View a, s0_2 b);
}
