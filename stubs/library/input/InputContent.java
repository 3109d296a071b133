// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package input;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContent {
    public void requestPermission() {}
    public Object unwrap() { return null; }
    public ClipDescription getDescription() { return null; }
    public Uri getContentUri() { return null; }
    public Uri getLinkUri() { return null; }
}
