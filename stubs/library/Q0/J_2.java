// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class J_2 {
    public int c;
    public boolean d;
    public int e;
    public boolean f;
    public int g;
    public X_PlaybackInfo b;
}
