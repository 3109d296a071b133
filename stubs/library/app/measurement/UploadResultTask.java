// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import java.io.IOException;
import java.util.Map;

public class UploadResultTask implements Runnable {
    public UploadResultTask(app.analytics.task.AnalyticsTaskRunner a, int b, IOException c, byte[] d, Map e) {}
    public void run() {}
}
