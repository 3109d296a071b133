// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package drm;

public interface SessionEventListener {
    void onSessionError(int a, media.MediaId b, Exception c);
}
