// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.bumptech.glide;

public class m_2 {
    public X_Lifecycle n;
}
