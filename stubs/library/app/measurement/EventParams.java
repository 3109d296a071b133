// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import android.os.Bundle;

public class EventParams {
    public Bundle bundle;
    public EventParams(Bundle a) {}
    public Bundle copyBundle() { return null; }
}
