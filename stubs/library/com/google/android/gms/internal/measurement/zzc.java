// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.internal.measurement;

public class zzc {
    public boolean zze(zzaa a) throws zzd { return false; }
    public boolean zzg() { return false; }
    public boolean zzf() { return false; }
    public X_zzab zza() { return null; }
}
