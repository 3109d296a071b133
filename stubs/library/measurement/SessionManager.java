// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class SessionManager {
    public SessionManager(UploadService a, int b) {}
    public void initialize() {}
}
