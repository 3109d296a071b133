// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class LogChannel {
    public void log(String a) {}
    public void log(Object a, String b) {}
    public void log(Object a, Object b, String c) {}
}
