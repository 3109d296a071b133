// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class n_2 {
    public DialogInterface.OnDismissListener f0;
    public Dialog n0;
}
