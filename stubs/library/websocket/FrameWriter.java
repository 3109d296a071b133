// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package websocket;

import java.nio.channels.WritableByteChannel;

public class FrameWriter {
    public WritableByteChannel channel;
    public Thread thread;
}
