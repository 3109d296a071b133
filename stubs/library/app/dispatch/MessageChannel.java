// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

import java.util.Map;

public class MessageChannel {
    public Map listeners;
}
