/*
 * Wraps a Runnable with a mode that sets the calling thread's priority before running it: mode 0
 * leaves priority alone, 1 resets it to default, and any other value lowers it to background. The
 * new priority stays on the thread after the task returns.
 */
package app.executor;

import android.os.Process;

public final class PriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable task;
    public PriorityRunnable(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0 -> task.run();
            case 1 -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                task.run();
            }
            default -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
            }
        }
    }
    /**
     * Only mode 0 forwards to the wrapped task's toString; other modes use the Object identity
     * form.
     */
    public String toString() {
        switch (this.mode) {
            case 0: {
                return task.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
