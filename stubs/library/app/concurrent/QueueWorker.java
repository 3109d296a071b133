// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.concurrent;

public class QueueWorker implements Runnable {
    public QueueWorker(app.executor.SerialExecutor a) {}
    public void run() {}
}
