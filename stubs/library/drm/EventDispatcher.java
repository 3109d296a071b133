// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package drm;

public class EventDispatcher {
    public int windowIndex;
    public media.MediaId mediaId;
}
