// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import android.os.Bundle;

public class MeasurementUtils {
    public void deliverString(String a, com.google.android.gms.internal.measurement.zzcf b) {}
    public Object sanitizeParamValue(Object a, String b) { return null; }
    public void putParam(Bundle a, String b, Object c) {}
    public EventParcel createEvent(String a, Bundle b, String c, long d, boolean e) { return null; }
}
