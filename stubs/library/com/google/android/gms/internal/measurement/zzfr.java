// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.internal.measurement;

public class zzfr {
    public void zzl(long a) {}
    public void zze(zzfv a) {}
    public Object zzaE() { return null; }
}
