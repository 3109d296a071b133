// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package fonts;

import java.util.concurrent.ThreadPoolExecutor;

public class LoaderCallback {
    public LoaderCallback(com.bumptech.glide.c_2 a, ThreadPoolExecutor b) {}
}
