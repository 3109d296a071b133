// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.core;

public class ResultRunnable implements Runnable {
    public ResultRunnable(app.analytics.task.ResultCallback a, Object b, int c) {}
    public void run() {}
}
