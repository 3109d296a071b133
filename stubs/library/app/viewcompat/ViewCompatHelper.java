// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.viewcompat;

import android.view.View;

public class ViewCompatHelper {
    public static void apply(View a, app.core.ViewUpdate b) {}
}
