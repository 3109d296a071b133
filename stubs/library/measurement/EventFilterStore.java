// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class EventFilterStore {
    public EventFilterStore(UploadService a) {}
    public void initialize() {}
}
