// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class CompatWrapper implements extract.OutputSink, contentinfo.ContentBuilder {
    public Object content;
    public CompatWrapper(ClipData a, int b) {}
    public void setLinkUri(Uri a) {}
    public void setExtras(Bundle a) {}
    public contentinfo.ContentPayload build() { return null; }
}
