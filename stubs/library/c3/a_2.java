// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package c3;

import android.os.StrictMode;

public class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
