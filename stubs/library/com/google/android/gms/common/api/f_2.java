// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.common.api;

public class f_2 {
    public void disconnect(String a) {}
}
