/*
 * Sends error, info and warning logs to SvkLogAdaptor when the adaptor library can be loaded, and
 * to android.util.Log otherwise. The choice is made once in the static initializer, and every
 * method reads the same flag.
 */
package log;

import android.util.Log;

/**
 * Log utility with runtime detection of LogAdaptor availability.
 * Uses Class.forName() to check at initialization whether LogAdaptor is on the classpath,
 * and delegates accordingly.
 */
public final class LogHelper {
    public boolean adaptorAvailable;

    public void logException(Exception e, String tag, String msg) {
        if (adaptorAvailable) {
            SvkLogAdaptor.instance.e(tag, msg, e);
        } else {
            Log.e(tag, msg, e);
        }
    }

    public void logError(String tag, String msg) {
        if (adaptorAvailable) {
            SvkLogAdaptor.instance.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public void logInfo(String tag, String msg) {
        if (adaptorAvailable) {
            SvkLogAdaptor.instance.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Uses a fixed tag, unlike the other methods, which take the tag from the caller.
     */
    public void logWarning(String msg) {
        if (adaptorAvailable) {
            SvkLogAdaptor.instance.w("X509CertUtil", msg);
        } else {
            Log.w("X509CertUtil", msg);
        }
    }

    public static final LogHelper instance;

    static {
        LogHelper helper = new LogHelper();
        try {
            // Only checks that the class can be found. When it is missing, the flag stays false
            // and SvkLogAdaptor, which extends that class, is never touched.
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            helper.adaptorAvailable = true;
        } catch (ClassNotFoundException e) {
            helper.adaptorAvailable = false;
        }
        instance = helper;
    }
}
