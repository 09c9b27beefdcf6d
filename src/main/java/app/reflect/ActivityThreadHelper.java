/*
 * Reaches the framework's hidden ActivityThread by reflection to find the running Application, and
 * remembers the last one found in a static field. The class lookup runs once, in the static
 * initializer. Each call then looks up and invokes the static currentActivityThread method, and
 * any failure yields null instead of an exception.
 */
package app.reflect;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * ActivityThread 工具类
 */
public abstract class ActivityThreadHelper {
    public static final Class activityThreadClass;
    public static Application application;

    static {
        Class cls;
        try {
            cls = Class.forName("android.app.ActivityThread");
        } catch (Throwable th) {
            cls = null;
        }
        // Null when the class cannot be loaded, which makes every getCurrentActivityThread call
        // return null.
        activityThreadClass = cls;
    }


    /**
     * Synchronized on the class, so concurrent callers run the reflective lookup one at a time.
     */
    public static synchronized Object getCurrentActivityThread() {
        try {
            Class cls = activityThreadClass;
            if (cls == null) {
                return null;
            }
            Method declaredMethod = cls.getMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);

            Thread.currentThread().getId();
            Looper.getMainLooper().getThread().getId();
            // Receiver is null because currentActivityThread is static.
            return declaredMethod.invoke((Object) null, new Object[0]);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * The application of this process, as the ActivityThread holds it, kept in [application]; the
     * last one seen when the ActivityThread holds none (as between two Robolectric tests); null
     * when never known.
     */
    public static Application currentApplication() {
        Object thread = getCurrentActivityThread();
        if (thread != null) {
            try {
                Application current = (Application) thread.getClass().getMethod("getApplication").invoke(thread);
                if (current != null) {
                    application = current;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return application;
    }
}
