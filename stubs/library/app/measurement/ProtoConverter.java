// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import android.os.Bundle;
import java.util.HashMap;

public class ProtoConverter {
    public void setParamValue(com.google.android.gms.internal.measurement.zzfv a, Object b) {}
    public static HashMap bundleToMap(Bundle a, boolean b) { return null; }
    public static EventParcel toEvent(com.google.android.gms.internal.measurement.zzaa a) { return null; }
}
