// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package D;

import android.graphics.Typeface;

public class b_2 {
    public void i(Typeface a) {}
}
