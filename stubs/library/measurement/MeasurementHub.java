// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class MeasurementHub {
    public Logger logger;
    public PersistedState persistedState;
    public X_HubSettings settings;
    public EventLogger eventLogger;
    public static void ensureLoggerReady(Logger a) {}
    public static void ensureStateReady(PersistedState a) {}
    public static void ensureEventsReady(EventLogger a) {}
}
