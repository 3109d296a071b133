// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package T1;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.concurrent.CopyOnWriteArrayList;

public class k_2 {
    public SurfaceTexture r;
    public Surface s;
    public CopyOnWriteArrayList l;
}
