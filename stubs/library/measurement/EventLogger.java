// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

import android.os.Bundle;

public class EventLogger {
    public void logEvent(String a, String b, Bundle c, long d) {}
}
