// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package fonts;

import java.util.concurrent.Executor;

public class DefaultFontLoader implements FontLoader {
    public Object lock;
    public Executor executor;
    public void load(LoaderCallback a) {}
}
