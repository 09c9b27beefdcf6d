/* Stand-in for the GroMore GDT adapter (shipped inside the Pangle/GroMore SDK, not served): the holders the
 * project's GDT callbacks report into, with only the members it uses. No ad is ever loaded. */
package com.bytedance.sdk.openadsdk.mediation.adapter.gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.banner2.UnifiedBannerView;

/** The GroMore banner ad over a GDT banner view. */
public class GdtBannerAd {
    /** The mediation-side ad events are sent to. */
    public Caller mGMAd;
    /** Set once success or failure has been reported. */
    public boolean reported;
    public UnifiedBannerView bannerView;
    public GdtBannerLoader loader = new GdtBannerLoader();
    public double cpm;
    public String cpmLevel;

    public void setCpm(double cpm) { this.cpm = cpm; }

    public void setCpmLevel(String level) { this.cpmLevel = level; }

    /** The loader side of the banner: bidding mode and the load-result callbacks. */
    public static class GdtBannerLoader {
        public final Bidding bidding = new Bidding();
    }

    public static class Bidding {
        public boolean clientBidding;
        public boolean multiBidding;
        public Object loadedAd;
        public int failCode;
        public String failMessage;

        public boolean isClientBidding() { return clientBidding; }

        public boolean isMultiBidding() { return multiBidding; }

        public void notifyAdSuccess(Object ad, Caller caller) { loadedAd = ad; }

        public void notifyAdFailed(int code, String message) {
            failCode = code;
            failMessage = message;
        }
    }
}
