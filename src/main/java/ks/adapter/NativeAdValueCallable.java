/*
 * Reads one value from the wrapped ad when executed; call() submits it through ThreadUtils and
 * waits on it with a timeout. type selects the value: 0 is video width, 1 is height, 2 is the
 * video URL, and any other value gives the llsid.
 */
package ks.adapter;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class NativeAdValueCallable implements Callable {
    public final KsMediationNativeAd ad;
    public final int type;

    public NativeAdValueCallable(KsMediationNativeAd ksMediationNativeAd, int type) {
        this.type = type;
        this.ad = ksMediationNativeAd;
    }

    public Object call() {
        switch (this.type) {
            case 0:
                KsNativeAd ks = this.ad.ksNativeAd;
                return Integer.valueOf(ks != null ? ks.getVideoWidth() : 0);
            case 1:
                KsNativeAd ksAd = this.ad.ksNativeAd;
                return Integer.valueOf(ksAd != null ? ksAd.getVideoHeight() : 0);
            case 2:
                KsMediationNativeAd ad = this.ad;
                // Gives an empty string when custom video is off or the ad is gone.
                return ad.isUseCustomVideo() ? ad.ksNativeAd != null ? ad.ksNativeAd.getVideoUrl() : "" : "";
            default:
                return this.ad.getLlsid();
        }
    }
}
