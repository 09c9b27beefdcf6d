/*
 * Executor that posts each command to the main looper through a new Handler, so the command always
 * runs later and never inline.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
