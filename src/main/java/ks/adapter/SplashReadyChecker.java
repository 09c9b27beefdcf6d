/*
 * Reports whether the splash ad held by a SplashAdHolder can be shown, as a mediation ready
 * status. Being a Callable, it can be run through ThreadUtils.submitTask.
 */
package ks.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

public final class SplashReadyChecker implements Callable {
    public final SplashAdHolder host;

    public SplashReadyChecker(SplashAdHolder host) {
        this.host = host;
    }

    @Override
    public final Object call() {
        KsSplashScreenAd ksSplashScreenAd = this.host.ksSplashAd;
        // Not ready both when the holder's field is null and when isAdEnable returns false.
        return (ksSplashScreenAd != null && ksSplashScreenAd.isAdEnable())
                ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
