// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

import java.io.OutputStream;

public class G_2 {
    public OutputStream l;
    public X_MessageChannel o;
}
