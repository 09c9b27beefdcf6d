/* Stand-in for the Tencent GDT (优量汇) SDK, which is not served: only the members the project calls; it loads no ad. */
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    public NativeExpressADView(android.content.Context context) { super(context); }
}
