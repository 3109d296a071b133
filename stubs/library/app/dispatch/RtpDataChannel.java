// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

public class RtpDataChannel {
    public InterleavedListener getInterleavedListener() { return null; }
    public int getChannelId() { return 0; }
    public String getTransport() { return null; }
    public boolean shouldRelease() { return false; }
}
