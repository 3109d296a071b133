// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package analytics;

public class EventCollector {
    public playback.PlaybackController player;
    public QueueTracker queueTracker;
    public void onSessionError(int a, media.MediaId b, Exception c) {}
}
