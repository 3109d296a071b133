// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class X_Worker {
    public void checkOnWorkerThread() {}
}
