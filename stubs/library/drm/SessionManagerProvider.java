// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package drm;

public interface SessionManagerProvider {
    SessionManager getSessionManager(player.MediaEntry a);
}
