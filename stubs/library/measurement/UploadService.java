// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class UploadService {
    public NetworkState networkState;
    public EventStore eventStore;
    public ConfigSource configSource;
    public StoredPreferences preferences;
    public EventFilterStore filterStore;
    public SessionManager sessionManager;
    public UploadScheduler uploadScheduler;
    public UploadTrigger uploadTrigger;
    public int initializedComponents;
    public int expectedComponents;
    public boolean ready;
    public X_Worker getWorker() { return null; }
    public Config getConfig() { return null; }
    public Logger getLogger() { return null; }
    public static void requireInitialized(Object a) {}
    public void processQueue() {}
}
