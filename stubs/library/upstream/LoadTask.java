// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package upstream;

import java.io.IOException;

public interface LoadTask {
    void load() throws IOException;
    void cancelLoad();
}
