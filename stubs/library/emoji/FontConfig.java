// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package emoji;

import android.content.Context;

public class FontConfig {
    public Context context;
}
