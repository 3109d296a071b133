// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.bumptech.glide;

public class c_2 {
    public void l(Throwable a) {}
    public static int k(int a) { return 0; }
}
