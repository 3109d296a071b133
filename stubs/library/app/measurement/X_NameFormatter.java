// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class X_NameFormatter {
    public String formatParamName(String a) { return null; }
    public String formatAppId(String a) { return null; }
}
