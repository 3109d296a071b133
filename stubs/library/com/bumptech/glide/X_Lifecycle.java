// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.bumptech.glide;

public class X_Lifecycle {
    public void u(m_2 a) {}
}
