/*
 * Forwards click and show events from a native ad SDK object to the owning KsMediationNativeAd,
 * which reports them onward; the download-dialog callbacks do nothing.
 */
package ks.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdInteractionAdapter implements KsNativeAd.AdInteractionListener {
    /**
     * Receives every click and show notification passed through this listener.
     */
    public final KsMediationNativeAd owner;

    public NativeAdInteractionAdapter(KsMediationNativeAd ksMediationNativeAd) {
        this.owner = ksMediationNativeAd;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        this.owner.notifyOnClickAd();
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {
        this.owner.notifyOnShowAd();
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
