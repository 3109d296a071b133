// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class UploadTrigger {
    public UploadService service;
    public UploadTrigger(UploadService a) {}
}
