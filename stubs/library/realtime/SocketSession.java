// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package realtime;

import java.util.concurrent.Executor;

public class SocketSession {
    public Executor executor;
}
