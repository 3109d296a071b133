// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class StoredPreferences {
    public storage.LongPreference firstOpenTime;
    public StoredPreferences(UploadService a) {}
    public void initialize() {}
}
