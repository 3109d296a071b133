// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class ServiceConnectionManager {
    public Object owner;
    public MeasurementService service;
    public void markServiceUsed() {}
}
