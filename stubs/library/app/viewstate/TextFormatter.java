// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.viewstate;

import android.view.View;

public class TextFormatter {
    public static void applyState(int a, View b) {}
}
