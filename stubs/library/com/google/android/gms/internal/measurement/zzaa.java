// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public class zzaa {
    public zzaa(String a, long b, Map c) {}
    public String zzd() { return null; }
}
