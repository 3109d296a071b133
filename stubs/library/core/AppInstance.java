// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package core;

public class AppInstance {
    public X_AppSettings settings;
    public void checkNotDeleted() {}
    public void addLifecycleListener(tokens.ConnectionLifecycleListener a) {}
}
