// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package contentinfo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public void setLinkUri(Uri a) {}
    public void setExtras(Bundle a) {}
    public ContentPayload build() { return null; }
}
