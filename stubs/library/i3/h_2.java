// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package i3;

import java.util.concurrent.TimeUnit;

public class h_2 {
    public h_2(u4.d_2 a, TimeUnit b) {}
}
