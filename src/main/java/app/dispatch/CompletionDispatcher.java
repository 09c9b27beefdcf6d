/*
 * Wraps one task listener together with its executor and, when dispatch gets a completed task,
 * decides whether that listener applies and, if so, posts a runnable for it to the executor. mode
 * records which listener type the constructor received: 0 cancel, 1 complete, 2 failure, 3
 * success.
 */
package app.dispatch;

import B1.c;
import B1.d;
import B1.e;
import B1.f;

import com.google.common.util.concurrent.u;

import common.CompleteRunnable;
import common.FailureRunnable;

import java.util.concurrent.Executor;

public final class CompletionDispatcher {
    public final Executor executor;
    public final int mode;
    /**
     * Not final because clearListener nulls it under lock.
     */
    public Object listener;
    public final Object lock = new Object();

    public CompletionDispatcher(MainThreadExecutor executor, e listener) {
        this.mode = 2;
        this.listener = listener;
        this.executor = executor;
    }

    public CompletionDispatcher(Executor executor, f listener) {
        this.mode = 3;
        this.listener = listener;
        this.executor = executor;
    }

    public CompletionDispatcher(Executor executor, c listener) {
        this.mode = 0;
        this.listener = listener;
        this.executor = executor;
    }

    public CompletionDispatcher(Executor executor, d listener) {
        this.mode = 1;
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * All four branches do the same thing: drop the listener reference while holding lock.
     */
    public final void clearListener() {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            case 1:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            case 2:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            default:
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
        }
    }

    /**
     * Runs the listener only for a matching outcome: a failure dispatcher ignores a successful or
     * cancelled task, a cancel dispatcher ignores any task that is not cancelled, and a complete
     * dispatcher always runs.
     */
    public final void dispatch(CompletableTask task) {
        switch (this.mode) {
            case 0:
                if (task.cancelled) {
                    TaskRunnableLibraryCopies taskRunnable = new TaskRunnableLibraryCopies(this, 0);
                    this.executor.execute(taskRunnable);
                    return;
                }
                return;
            case 1:
                CompleteRunnable completeRunnable = new CompleteRunnable(this, task, 1);
                this.executor.execute(completeRunnable);
                return;
            case 2:
                // Since dispatch follows completion, a task that is neither successful nor
                // cancelled here holds a non-null exception.
                if (task.isSuccessful() || task.cancelled) {
                    return;
                }
                FailureRunnable failureRunnable = new FailureRunnable(this, task, 1);
                this.executor.execute(failureRunnable);
                return;
            default:
                if (!task.isSuccessful() || task.cancelled) {
                    return;
                }
                u successRunnable = new u(1, this, false, task);
                this.executor.execute(successRunnable);
                return;
        }
    }
}
