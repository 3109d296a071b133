// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package support;

import java.util.Map;

public class MultiPurposeComponent {
    public MultiPurposeComponent(Object a, Object b, utilities.EventRaiser c, int d) {}
    public boolean isDebugEnabled() { return false; }
    public void debug(String a, Throwable b) {}
    public static void verifyStatusLine(String a) {}
    public static void verifyHeaders(Map a) {}
}
