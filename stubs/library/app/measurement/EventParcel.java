// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class EventParcel {
    public String name;
    public EventParams params;
    public String origin;
    public long timestamp;
    public EventParcel(String a, EventParams b, String c, long d) {}
}
