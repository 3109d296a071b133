// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class PersistedSettings {
    public X_StringPref appInstanceIdPref;
    public X_ConsentSettings getConsent() { return null; }
}
