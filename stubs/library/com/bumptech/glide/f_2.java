// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.bumptech.glide;

public class f_2 {
    public void a(n3.c_2 a) {}
}
