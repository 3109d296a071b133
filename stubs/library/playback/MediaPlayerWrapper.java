// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playback;

public class MediaPlayerWrapper implements PlayerHandle {
    public tracks.TrackParameters getTrackParameters() { return null; }
    public void setTrackParameters(tracks.TrackParameters a) {}
}
