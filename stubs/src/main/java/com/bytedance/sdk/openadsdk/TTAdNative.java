/* Stand-in for the CSJ (Pangle) ad loader (com.pangle.cn:ads-sdk-pro), which is not served. */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis);
}
