// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package extractor;

import java.io.IOException;

public interface ExtractorInputSource {
    boolean readFully(byte[] a, int b, int c, boolean d) throws IOException;
}
