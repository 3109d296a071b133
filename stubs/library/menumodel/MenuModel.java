// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package menumodel;

public class MenuModel {
    public void stopDispatchingChanges() {}
    public void startDispatchingChanges() {}
}
