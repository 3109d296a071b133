// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package android.support.v4.media.session;

import android.content.Context;

public class b_2 {
    public static fonts.ProviderResult g(Context a) { return null; }
    public static void e(app.dispatch.RtpDataChannel a) {}
}
