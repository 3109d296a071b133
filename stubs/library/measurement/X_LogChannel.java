// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class X_LogChannel {
    public void log(String a) {}
    public void logValues(Object a, Object b, String c) {}
}
