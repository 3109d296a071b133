// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package scrolling;

public class ScrollRamp {
    public long startTime;
    public long stopTime;
    public long lastDeltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float deltaScale;
    public float getValueAt(long a) { return 0; }
}
