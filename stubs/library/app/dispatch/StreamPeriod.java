// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

public class StreamPeriod {
    public StreamClient client;
    public boolean usingTcp;
    public void checkPrepared() {}
}
