// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.common.api.internal;

import android.content.Context;

public class G_2 {
    public Context n;
}
