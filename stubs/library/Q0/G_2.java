// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

import java.util.List;

public class G_2 {
    public int R;
    public int S;
    public boolean T;
    public int U;
    public X_PlaybackInfo s0;
    public int t0;
    public long u0;
    public List z;
    public P0_2 y;
    public R0.g C;
    public S1.x_2 q0;
    public R1.X_ListenerSet w;
    public void s0(X_PlaybackInfo a, int b, int c, boolean d, int e, long f, int g, boolean h) {}
    public void k0(Object a) {}
}
