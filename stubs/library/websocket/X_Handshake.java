// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package websocket;

public class X_Handshake {
    public byte[] getRequestBytes() { return null; }
}
