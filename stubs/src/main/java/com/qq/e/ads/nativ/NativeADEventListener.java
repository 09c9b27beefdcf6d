/* Stand-in for the Tencent GDT (优量汇) SDK, which is not served: only the members the project calls; it loads no ad. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();
    void onADClicked();
    void onADError(AdError adError);
    void onADStatusChanged();
}
