// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class r0_2 {
    public int m;
    public Bundle n;
}
