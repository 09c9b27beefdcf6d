/* Stand-in for the CSJ (Pangle) ad manager (com.pangle.cn:ads-sdk-pro), which is not served. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
