// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int a, String b, List c, boolean d, boolean e);
}
