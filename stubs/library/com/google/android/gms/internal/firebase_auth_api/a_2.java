// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.internal.firebase_auth_api;

public class a_2 {
    public static String d(int a, String b) { return null; }
}
