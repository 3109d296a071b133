// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class X_ConsentSettings {
    public boolean isGranted(ConsentType a) { return false; }
}
