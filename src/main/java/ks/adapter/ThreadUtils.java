/*
 * Static helpers: a lazily created single-thread executor, a main-looper Handler for UI work, and
 * a sampled preferences write. submitTask and runInBackground share one queue, so their tasks run
 * one at a time in order.
 */
package ks.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();
    /**
     * Volatile so that threads reading it outside the lock see the instance created inside it.
     */
    public static volatile ThreadPoolExecutor executor;

    public static Future<?> submitTask(Callable<?> task) {
        synchronized (ThreadUtils.class) {
            if (executor == null) {
                // An unbounded queue means work is never rejected, but a long task delays every
                // later one.
                executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            }
        }
        return executor.submit(task);
    }

    public static void runInBackground(Runnable runnable) {
        synchronized (ThreadUtils.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            }
        }
        executor.execute(runnable);
    }

    // Stores the value for roughly 5% of calls.
    public static void recordCbTest(String key, Context context) {
        if (context == null) {
            return;
        }
        // nextInt(100) yields 0 to 99, so only 0 through 4 pass: 5 in 100.
        if (random.nextInt(100) < 5) {
            try {
                // Each write overwrites the single "ks" entry.
                context.getSharedPreferences("cb_test", 0).edit().putString("ks", key).apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void runOnMainThread(Runnable run) {
        mainHandler.post(run);
    }
}
