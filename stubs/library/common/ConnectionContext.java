// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package common;

public class ConnectionContext {
    public ConnectionContext(app.dispatch.ValueHolder a, Object b, Object c, utilities.TaskScheduler d, String e, String f, String g) {}
}
