// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package core;

public class X_AppSettings {
    public String appId;
}
