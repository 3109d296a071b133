// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package s4;

import java.util.concurrent.ThreadFactory;

public class a_2 implements ThreadFactory {
    public Thread newThread(Runnable a) { return null; }
}
