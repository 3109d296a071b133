// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.common.internal;

public class J_2 {
    public static String e(String a) { return null; }
    public static Object i(Object a) { return null; }
}
