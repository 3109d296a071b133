/*
 * Sets the owner connection's stop flag while holding the connection's lock, then calls its stop
 * method outside that lock.
 */
package app.tasks;

public final class StopTask {
    public final StreamConnection owner;

    public StopTask(StreamConnection owner) {
        this.owner = owner;
    }

    public final void markDone() {
        synchronized (this.owner) {
            this.owner.stopRequested = true;
        }

        this.owner.stop();
    }
}
