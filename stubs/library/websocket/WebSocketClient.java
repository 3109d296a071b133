// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package websocket;

import java.net.Socket;
import java.nio.charset.Charset;

public class WebSocketClient {
    public static Charset CHARSET;
    public Socket socket;
    public int state;
    public X_Handshake handshake;
    public FrameWriter writer;
    public X_FrameReader reader;
    public androidx.fragment.app.e_2 eventHandler;
    public Socket createSocket() { return null; }
    public void close() {}
}
