// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package events;

import android.os.Bundle;

public class EventLoggerImpl implements EventLogger {
    public void logEvent(String a, Bundle b) {}
}
