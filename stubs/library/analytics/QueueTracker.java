// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package analytics;

public class QueueTracker {
    public Object queue;
    public Object firstId;
    public media.MediaId readingId;
    public Object playingId;
    public Object period;
    public static media.MediaId resolvePlayingId(playback.PlaybackController a, collect.ImmutableItems b, media.MediaId c, playback.Period d) { return null; }
    public void update(Object a) {}
}
