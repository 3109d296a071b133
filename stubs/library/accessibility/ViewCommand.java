// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View a);
}
