/*
 * Links a derived CompletableTask to a source task: CompletableTask registers it on the source
 * with a kind naming the callback it serves, and the callbacks copy the outcome onto the derived
 * task. Cancellation calls setCancelled, and failure forwards the source exception.
 */
package app.dispatch;

import B1.c;
import B1.d;
import B1.e;
import B1.f;

import com.huawei.hmf.tasks.Task;

public final class TaskCompletionListener implements f, e, c, d {
    /**
     * 0 success, 1 failure, 2 cancel, 3 continueWithTask, 4 continueWith; only onComplete branches
     * on it.
     */
    public final int kind;
    public final CompletableTask task;

    public TaskCompletionListener(CompletableTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override // B1.c
    public final void j() {
        this.task.setCancelled();
    }

    @Override // B1.d
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 3:
                // No continuation is held, so this always ends in a NullPointerException.
                try {
                    throw null;
                } catch (Exception exception) {
                    this.task.setException(exception);
                    return;
                }
            default:
                // Assumes the source is a CompletableTask; a cancelled source cancels the derived
                // task instead of failing it.
                boolean isCancelled = ((CompletableTask) task).cancelled;
                CompletableTask completableTask = this.task;
                if (isCancelled) {
                    completableTask.setCancelled();
                    return;
                }
                try {
                    throw null;
                } catch (Exception exception) {
                    completableTask.setException(exception);
                    return;
                }
        }
    }

    @Override // B1.e
    public final void onFailure(Exception exception) {
        this.task.setException(exception);
    }

    @Override // B1.f
    public final void onSuccess(Object obj) {
        try {
            throw null;
        } catch (Exception exception) {
            this.task.setException(exception);
        }
    }
}
