// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package V0;

import android.os.Looper;
import java.util.Set;

public class h_2 {
    public int z;
    public Looper D;
    public Set x;
    public Object c(Looper a, Object b, com.google.android.exoplayer2.Format c, boolean d) { return null; }
}
