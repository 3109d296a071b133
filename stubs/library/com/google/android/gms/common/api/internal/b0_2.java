// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.common.api.internal;

public class b0_2 {
    public X_ResultHandler h;
}
