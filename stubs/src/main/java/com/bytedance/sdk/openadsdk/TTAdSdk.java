/* Stand-in for the CSJ (Pangle) SDK entry point (com.pangle.cn:ads-sdk-pro), which is not served.
 * No ad network is reachable: every splash request fails on the main thread, as the SDK reports a
 * request that found no ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** The SDK's "no ad filled" error code. */
    public static final int NO_AD = 20001;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return context -> (slot, listener, timeoutMillis) ->
                new Handler(Looper.getMainLooper()).post(() ->
                        listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad")));
    }
}
