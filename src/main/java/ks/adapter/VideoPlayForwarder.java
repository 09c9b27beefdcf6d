/*
 * Forwards the SDK's video play events to the wrapping native ad. Start, error and completion are
 * reported; resume, pause and ready are ignored.
 */
package ks.adapter;

import com.kwad.sdk.api.KsNativeAd;

/**
 * 视频监听适配器
 */
public final class VideoPlayForwarder implements KsNativeAd.VideoPlayListener {

    public final KsMediationNativeAd ad;

    public VideoPlayForwarder(KsMediationNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onVideoPlayStart() {
        this.ad.notifyOnVideoStart();
    }

    @Override
    public void onVideoPlayResume() {
        //不回调
    }

    @Override
    public void onVideoPlayError(int errorType, int errorCode) {
        // Only the error code is written into the message text; errorType is passed as the
        // separate first argument.
        String errorInfo = "Android MediaPlay Error Code :" + errorCode;
        this.ad.notifyOnVideoError(errorType, errorInfo);
    }

    @Override
    public void onVideoPlayPause() {
        //不回调
    }

    @Override
    public void onVideoPlayReady() {
        //不回调
    }

    @Override
    public void onVideoPlayComplete() {
        this.ad.notifyOnVideoComplete();
    }
}
