// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.common.api.internal;

public class P_2 {
    public com.google.android.gms.common.api.f_2 c;
    public void h() {}
}
