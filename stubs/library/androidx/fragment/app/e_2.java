// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package androidx.fragment.app;

public class e_2 {
    public Object m;
    public Object n;
    public e_2(database.Repository a, database.UserWriteRecord b, int c, boolean d) {}
    public void Q(websocket.WebSocketException a) {}
}
