// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playback;

public class PlayerBase implements PlayerHandle {
    public boolean hasCommand(int a) { return false; }
}
