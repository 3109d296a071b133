package app.executor;

import app.concurrent.QueueWorker;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

/**
 * Funnels commands through a single QueueWorker posted to the delegate; execute changes runState
 * and sequence while holding the queue lock.
 */
public final class SerialExecutor implements Executor {
    public static final Logger logger;

    static {
        logger = Logger.getLogger(SerialExecutor.class.getName());
    }

    public final Executor delegate;
    public final ArrayDeque queue;
    public int runState;
    public long sequence;
    public final QueueWorker workerRunnable;
    public SerialExecutor(Executor executor) {
        this.queue = new ArrayDeque();
        this.runState = 1;
        this.sequence = 0L;
        this.workerRunnable = new QueueWorker(this);
        Preconditions.checkNotNull(executor);
        this.delegate = executor;
    }
    public final void execute(Runnable command) {
        int runState;
        long sequence;
        PriorityRunnable task;
        Preconditions.checkNotNull(command);
        synchronized (this.queue) {
            runState = this.runState;
            // In states 3 and 4 the raw command is queued without posting the worker again;
            // otherwise it is wrapped in mode 0, queued, and the worker is posted.
            if (runState != 4 && runState != 3) {
                sequence = this.sequence;
                task = new PriorityRunnable(command, 0);
                this.queue.add(task);
                this.runState = 2;
            } else {
                this.queue.add(command);
                return;
            }
        }
        try {
            this.delegate.execute(this.workerRunnable);
        } catch (Error | RuntimeException e) {
            synchronized (this.queue) {
                int state = this.runState;
                // Removal is tried only in states 1 and 2, and matches this exact wrapper
                // instance. A rejection that removed the task is rethrown, as is any other
                // failure; a rejection whose task was already taken by a running worker returns.
                boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence((Object) task);
                boolean success = e instanceof RejectedExecutionException;
                // Rejected after a worker already took the task: it will run, so return.
                if (success && !removed) {
                    return;
                }
                throw e;
            }
        }
        if (this.runState != 2) {
            return;
        }
        synchronized (this.queue) {
            // Moves 2 to 3 only if sequence still equals the value read when this task was queued.
            if (this.sequence == sequence && this.runState == 2) {
                this.runState = 3;
            }
        }
    }
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode((Object) this) + "{" + this.delegate + "}";
    }
}
