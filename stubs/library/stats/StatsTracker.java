// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package stats;

public class StatsTracker {
    public int lastLoadKind;
    public player.PlaybackError pendingError;
    public int droppedFrames;
    public int skippedFrames;
}
