// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package contentinfo;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri a);
    void setExtras(Bundle a);
    ContentPayload build();
}
