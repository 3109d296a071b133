// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class X_StringPref {
    public void set(String a) {}
}
