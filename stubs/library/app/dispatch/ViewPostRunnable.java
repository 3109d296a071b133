// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

import java.io.IOException;

public class ViewPostRunnable extends IOException {
}
