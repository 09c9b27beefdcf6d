// Stand-in for Huawei AppGallery's log adaptor (com.huawei.appgallery.log, not served): a tagged
// logger that writes each line to Android's log under "<module>_<tag>", as the SDK's adaptor does
// in logcat. The members the project's HMS log helper (log/LogHelper) calls.
package com.huawei.appgallery.log;

import android.util.Log;

public class LogAdaptor {
    private final String module;
    private final int level;

    /** @param level the lowest android.util.Log priority written (1 or lower writes every line). */
    public LogAdaptor(String module, int level) {
        this.module = module;
        this.level = level;
    }

    private String tag(String tag) {
        return module + "_" + tag;
    }

    public void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag(tag), msg);
    }

    public void w(String tag, String msg) {
        if (level <= Log.WARN) Log.w(tag(tag), msg);
    }

    public void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag(tag), msg);
    }

    public void e(String tag, String msg, Throwable t) {
        if (level <= Log.ERROR) Log.e(tag(tag), msg, t);
    }
}
