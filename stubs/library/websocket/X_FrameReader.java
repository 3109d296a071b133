// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package websocket;

import java.io.DataInputStream;

public class X_FrameReader {
    public DataInputStream input;
    public void readFrames() {}
}
