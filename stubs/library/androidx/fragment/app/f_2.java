// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class f_2 {
    public ViewGroup b;
    public View c;
    public X_AnimationInfo d;
}
