// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

import android.net.Uri;
import java.util.regex.Pattern;

public class K_2 {
    public static Pattern a;
    public static Pattern b;
    public static String h;
    public static String h(int a) { return null; }
    public static Uri f(Uri a) { return null; }
    public static X_UserInfo d(Uri a) { return null; }
    public static X_AuthInfo e(String a) { return null; }
    public static Q2.G_2 b(String a) { return null; }
    public static J_2 c(String a) { return null; }
    public static int a(String a) { return 0; }
}
