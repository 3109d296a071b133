// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class MeasurementEngine {
    public ConfigStore configStore;
    public ProtoConverter converter;
    public MeasurementDatabase database;
    public static void ensureInitialized(Object a) {}
    public void ensureReady() {}
    public void logEventForApp(EventParcel a, String b) {}
    public void clearUserProperty(UserPropertyParcel a, AppInfoParcel b) {}
    public void setUserProperty(UserPropertyParcel a, AppInfoParcel b) {}
    public void clearConditionalProperty(ConditionalProperty a, AppInfoParcel b) {}
    public void setConditionalProperty(ConditionalProperty a, AppInfoParcel b) {}
    public MenuKeyListener getLogger() { return null; }
    public MeasurementUtils getUtils() { return null; }
    public app.clock.DefaultClock getClock() { return null; }
}
