// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

import java.util.List;

public class J_2 {
    public J_2(String a) {}
    public String d(List a) { return null; }
}
