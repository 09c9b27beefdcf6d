/*
 * Relays the SDK's apk download callbacks to the wrapping native ad, one notify call per event, so
 * start, progress, finish, failure, install, idle and pause reach the mediation side. Only the
 * progress callback's percent is passed on; every other argument sent is a fixed value.
 */
package ks.adapter;

import com.kwad.sdk.api.KsApkDownloadListener;

/**
 * apk 下载监听适配器
 */
public final class ApkDownloadForwarder implements KsApkDownloadListener {

    /**
     * Ad that receives every event; set once in the constructor.
     */
    public final KsMediationNativeAd ad;

    public ApkDownloadForwarder(KsMediationNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onDownloadStarted() {
        this.ad.notifyOnDownloadStarted();
    }

    @Override
    public void onProgressUpdate(int percent) {
        this.ad.notifyOnProgressUpdate(-1, -1, percent, 2);
    }

    @Override
    public void onDownloadFinished() {
        this.ad.notifyOnDownloadFinished(-1, null, null);
    }

    @Override
    public void onDownloadFailed() {
        this.ad.notifyOnDownloadFailed(-1, -1, null, null);
    }

    @Override
    public void onInstalled() {
        this.ad.notifyOnInstalled(null, null);
    }

    @Override
    public void onIdle() {
        this.ad.notifyOnIdel();
    }

    @Override
    public void onPaused(int percent) {
        this.ad.notifyOnDownloadPause(-1, -1, null, null);
    }
}
