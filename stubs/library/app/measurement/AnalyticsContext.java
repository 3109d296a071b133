// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class AnalyticsContext {
    public PersistedSettings settings;
    public MenuKeyListener logger;
    public IdentityStore identity;
    public MeasurementUtils utils;
    public WorkerScheduler scheduler;
    public X_NameFormatter nameFormatter;
    public static void checkInitialized(Object a) {}
    public static void checkReady(Object a) {}
    public static void checkEnabled(Object a) {}
}
