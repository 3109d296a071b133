// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class MenuKeyListener {
    public LogChannel debug;
    public LogChannel error;
    public LogChannel warning;
    public LogChannel verbose;
    public LogChannel info;
    public static LoggableAppId wrapAppId(String a) { return null; }
}
