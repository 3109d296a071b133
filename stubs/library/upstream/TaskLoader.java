// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package upstream;

public class TaskLoader {
    public TaskLoader(String a) {}
    public void startLoading(LoadTask a, compat.CompatWrapper b, int c) {}
}
