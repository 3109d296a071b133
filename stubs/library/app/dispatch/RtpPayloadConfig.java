// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

import android.net.Uri;

public class RtpPayloadConfig {
    public Object payloadFormat;
    public Uri uri;
}
