// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

import java.io.IOException;

public class RtpExtractor {
    public RtpExtractor(Object a, int b) {}
    public void init(extract.OutputSink a) {}
    public void seek(long a, long b) {}
    public int read(extract.StreamInput a, common.SeekPosition b) throws IOException { return 0; }
}
