// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package f;

import android.content.Context;

public class o_2 implements Runnable {
    public o_2(Context a, int b) {}
    public void run() {}
}
