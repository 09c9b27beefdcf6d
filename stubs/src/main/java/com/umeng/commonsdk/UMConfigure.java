// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.umsdk:common): the real class fails
// Robolectric's bytecode verification when KMApplication initialises it. Plain: init records the
// app key and channel and sends no statistics; getOaid answers on its own thread, as the SDK does,
// with the OAID the host can give, which is none (null).
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static String sAppkey;
    public static String sChannel;
    public static boolean isInit;

    public static void preInit(Context context, String appKey, String channel) {
        if (context == null) return;
        sAppkey = appKey;
        sChannel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (context == null || isInit) return;
        sAppkey = appKey;
        sChannel = channel;
        isInit = true;
    }

    public static boolean getInitStatus() {
        return isInit;
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (context == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetOaid(null);
            }
        }).start();
    }
}
