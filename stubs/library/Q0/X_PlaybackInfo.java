// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class X_PlaybackInfo {
    public R0_2 a;
    public t1.y_2 b;
    public long d;
    public long r;
}
