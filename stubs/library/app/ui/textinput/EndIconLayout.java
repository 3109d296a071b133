// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.ui.textinput;

import android.content.Context;

public class EndIconLayout {
    public CharSequence suffixText;
    public Context getContext() { return null; }
    public boolean isEndIconVisible() { return false; }
}
