// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class Logger {
    public X_LogChannel debugLog;
    public X_LogChannel errorLog;
}
