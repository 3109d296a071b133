// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class MeasurementBinder {
    public MeasurementEngine engine;
    public void dispatchEvent(EventParcel a, AppInfoParcel b) {}
}
