// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package S0;

import java.util.concurrent.ExecutorService;

public class P_2 {
    public static Object g0;
    public static int i0;
    public static ExecutorService h0;
}
