// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class EventStore {
    public EventStore(UploadService a) {}
    public void initialize() {}
    public void cleanUp() {}
}
