// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playerui;

public class X_SettingsAdapter {
    public Object subTexts;
}
