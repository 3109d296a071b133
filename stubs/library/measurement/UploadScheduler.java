// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class UploadScheduler {
    public UploadScheduler(UploadService a) {}
    public void initialize() {}
}
