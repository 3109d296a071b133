// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package androidx.fragment.app;

import android.view.View;

public class X_Fragment {
    public View P;
}
