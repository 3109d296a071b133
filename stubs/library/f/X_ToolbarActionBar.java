// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package f;

public class X_ToolbarActionBar {
    public X_WindowCallbackHolder b;
}
