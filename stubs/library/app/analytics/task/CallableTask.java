// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.analytics.task;

public interface CallableTask {
    Object call() throws Exception;
}
