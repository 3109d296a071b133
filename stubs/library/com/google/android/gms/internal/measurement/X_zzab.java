// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class X_zzab {
    public zzaa zzb() { return null; }
    public List zzc() { return null; }
}
