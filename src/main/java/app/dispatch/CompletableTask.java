/*
 * Settable task that setResult, setException or setCancelled completes once; whichever call comes
 * first wins and later ones are ignored. Every accessor and completion step synchronizes on lock.
 * Listeners are wrapped in CompletionDispatcher objects: those added before completion wait in
 * listeners for notifyListeners, and those added after are dispatched at once by addListener.
 * Continuation methods return a new CompletableTask that a TaskCompletionListener completes from
 * this task's outcome. Overloads without an executor use i.c.b_3.
 */
package app.dispatch;

import B1.b;
import B1.c;
import B1.d;
import B1.e;
import B1.f;
import B1.g_2;
import B1.i;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class CompletableTask extends Task {
    public Exception exception;
    /**
     * Flips from false to true once, under lock; each set method checks it first, so only the
     * first outcome is stored.
     */
    public boolean completed = false;
    public Object result;
    public final Object lock = new Object();
    /**
     * Pending dispatchers; set to null once notifyListeners has run, so it may only be touched
     * while completed is false.
     */
    public ArrayList listeners = new ArrayList();
    /**
     * Volatile so CompletionDispatcher.dispatch can read it without taking lock.
     */
    public volatile boolean cancelled = false;

    public CompletableTask() {
        super(0);
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Exception getException() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.exception;
        }
        return exc;
    }

    /**
     * Does not wait: before completion or after cancellation it returns the result field, which
     * stays null unless setResult stored a value; a stored exception is rethrown wrapped in
     * RuntimeException.
     */
    @Override // com.huawei.hmf.tasks.Task
    public final Object getResult() {
        Object obj;
        synchronized (this.lock) {
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            obj = this.result;
        }
        return obj;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            complete = this.completed;
        }
        return complete;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (this.lock) {
            if (this.completed && !this.cancelled && this.exception == null) {
                successful = true;
            } else {
                successful = false;
            }
        }
        return successful;
    }

    public final void setCancelled() {
        synchronized (this.lock) {
            // The wake-up and the listener run both sit inside this check, so notifyListeners,
            // which nulls the list, runs at most once.
            if (!this.completed) {
                this.completed = true;
                this.cancelled = true;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    /**
     * A null exc still completes the task, and since isSuccessful only tests exception against
     * null, the task then counts as successful with a null result.
     */
    public final void setException(Exception exc) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.exception = exc;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final void setResult(Object obj) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.result = obj;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task onSuccessTask(g_2 continuation) {
        return onSuccessTask(i.c.b_3, continuation);
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWith(b continuation) {
        return continueWith(i.c.b_3, continuation);
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWithTask(b continuation) {
        return continueWithTask(i.c.b_3, continuation);
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCanceledListener(c cancelListener) {
        addOnCanceledListener(i.c.b_3, cancelListener);
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCompleteListener(d completeListener) {
        addOnCompleteListener(i.c.b_3, completeListener);
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnFailureListener(e failureListener) {
        // The MainThreadExecutor type picks the CompletionDispatcher constructor for failure
        // listeners, mode 2.
        MainThreadExecutor mainThreadExecutor = i.c.b_3;
        addListener(new CompletionDispatcher(mainThreadExecutor, failureListener));
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnSuccessListener(f successListener) {
        MainThreadExecutor mainThreadExecutor = i.c.b_3;
        addListener(new CompletionDispatcher(mainThreadExecutor, successListener));
        return this;
    }

    /**
     * The completion check and the add share one hold of lock, so a dispatcher is either queued
     * before notifyListeners runs or sees completion and is dispatched here, outside the lock,
     * exactly once.
     */
    public final void addListener(CompletionDispatcher completionDispatcher) {
        boolean complete;
        synchronized (this.lock) {
            complete = isComplete();
            if (!complete) {
                this.listeners.add(completionDispatcher);
            }
        }
        if (complete) {
            completionDispatcher.dispatch(this);
        }
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task onSuccessTask(Executor executor, g_2 continuation) {
        // The new task is completed by whichever of the three listeners below matches this task's
        // outcome: kind 0 on success, 1 on failure, 2 on cancellation.
        CompletableTask completableTask = new CompletableTask();
        TaskCompletionListener taskCompletionListener = new TaskCompletionListener(completableTask, 0);
        // The cast to f picks the success-mode constructor; without it the call would not resolve,
        // because TaskCompletionListener implements all four listener types.
        addListener(new CompletionDispatcher(executor, (f) taskCompletionListener));
        addOnFailureListener(new TaskCompletionListener(completableTask, 1));
        addOnCanceledListener(new TaskCompletionListener(completableTask, 2));
        return completableTask;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCanceledListener(Executor executor, c cancelListener) {
        addListener(new CompletionDispatcher(executor, cancelListener));
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWith(Executor executor, b continuation) {
        // The kind 4 listener cancels the new task if this one was cancelled and otherwise
        // completes it exceptionally.
        CompletableTask completableTask = new CompletableTask();
        addOnCompleteListener(executor, new TaskCompletionListener(completableTask, 4));
        return completableTask;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task continueWithTask(Executor executor, b continuation) {
        CompletableTask completableTask = new CompletableTask();
        addOnCompleteListener(executor, new TaskCompletionListener(completableTask, 3));
        return completableTask;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCompleteListener(Executor executor, d completeListener) {
        addListener(new CompletionDispatcher(executor, completeListener));
        return this;
    }

    /**
     * Reached only from the set methods after completed is set, and runs under lock. Each
     * dispatcher reads the task state and decides whether to post its listener. A dispatch that
     * throws ends the loop and propagates out of the set call, with checked exceptions wrapped.
     */
    public final void notifyListeners() {
        synchronized (this.lock) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                try {
                    ((CompletionDispatcher) it.next()).dispatch(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            this.listeners = null;
        }
    }

    /**
     * Before the dispatcher is added, it is passed to ActivityListenerRegistry.register together
     * with the activity; like the executor-less overloads, it runs on i.c.b_3.
     */
    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCanceledListener(Activity activity, c cancelListener) {
        CompletionDispatcher completionDispatcher = new CompletionDispatcher(i.c.b_3, cancelListener);
        ActivityListenerRegistry.register(activity, completionDispatcher);
        addListener(completionDispatcher);
        return this;
    }

    @Override // com.huawei.hmf.tasks.Task
    public final Task addOnCompleteListener(Activity activity, d completeListener) {
        CompletionDispatcher completionDispatcher = new CompletionDispatcher(i.c.b_3, completeListener);
        ActivityListenerRegistry.register(activity, completionDispatcher);
        addListener(completionDispatcher);
        return this;
    }
}
