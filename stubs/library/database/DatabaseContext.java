// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class DatabaseContext {
    public app.dispatch.ValueHolder valueHolder;
    public tokens.TokenSource primaryTokenSource;
    public tokens.TokenSource secondaryTokenSource;
    public String clientName;
    public core.AppInstance app;
    public X_Threading threading;
    public androidx.fragment.app.e_2 getPlatform() { return null; }
    public utilities.TaskScheduler getScheduler() { return null; }
}
