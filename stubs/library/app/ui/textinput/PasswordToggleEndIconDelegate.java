// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.ui.textinput;

import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public EditText editText;
    public void refreshIconState() {}
}
