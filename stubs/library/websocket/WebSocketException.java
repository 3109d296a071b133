// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package websocket;

public class WebSocketException extends RuntimeException {
    public WebSocketException(String a) { super(a); }
    public WebSocketException(String a, Throwable b) { super(a, b); }
}
