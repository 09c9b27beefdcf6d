/* Stand-in for the Tencent GDT (优量汇) SDK, which is not served: only the members the project calls; it loads no ad. */
package com.qq.e.ads.banner2;

/** A banner view; with no SDK behind it, it reports no price. */
public class UnifiedBannerView extends android.widget.FrameLayout {
    public UnifiedBannerView(android.content.Context context) { super(context); }

    public int getECPM() { return -1; }

    public String getECPMLevel() { return ""; }
}
