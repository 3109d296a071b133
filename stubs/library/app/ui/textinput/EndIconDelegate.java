// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.ui.textinput;

import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public EndIconLayout endLayout;
    public TextInputLayout inputLayout;
    public View endIconView;
    public EndIconDelegate(EndIconLayout a) {}
    public void refreshIconState() {}
    public abstract void onEditTextChanged();
    public abstract int getContentDescriptionRes();
    public abstract int getIconRes();
    public abstract View.OnFocusChangeListener getEditTextFocusListener();
    public abstract View.OnClickListener getIconClickListener();
    public abstract View.OnFocusChangeListener getIconFocusListener();
    public abstract void onEditTextAttached(EditText a);
    public abstract void onSuffixVisibilityChanged(boolean a);
    public abstract void setUp();
    public abstract void tearDown();
}
