// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package k;

import android.view.MenuItem;

public interface k_2 {
    boolean A(m_2 a, MenuItem b);
    void P(m_2 a);
}
