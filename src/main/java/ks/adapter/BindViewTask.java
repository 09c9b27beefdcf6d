/*
 * Packages one view-binding request as a Runnable so it can be handed to
 * ThreadUtils.runOnMainThread. When run, it converts the stored binder bridge into a
 * MediationViewBinder and calls bindView with the stored activity, container and view lists. The
 * kind value decides which ad type the bridge is cast to.
 */
package ks.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;

/**
 * 信息流广告 进行绑定
 */
public final class BindViewTask implements Runnable {

    public final Bridge bridge;
    public final Activity activity;
    public final ViewGroup container;
    public final List clickViews;
    public final List creativeViews;
    public final Bridge binderBridge;
    /**
     * 0 casts bridge to KsMediationNativeAd and any other value casts it to KsBindableAd, so a
     * kind that does not match the bridge's real type fails with ClassCastException inside run().
     */
    public final int kind;

    public BindViewTask(Bridge bridge, Activity activity, ViewGroup viewGroup, List clickViewList, List creativeViewList, Bridge viewBinderBridge, int type) {
        this.kind = type;
        this.bridge = bridge;
        this.activity = activity;
        this.container = viewGroup;
        this.clickViews = clickViewList;
        this.creativeViews = creativeViewList;
        this.binderBridge = viewBinderBridge;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                MediationViewBinder binder = KsAdUtils.toViewBinder(this.binderBridge);
                ((KsMediationNativeAd) this.bridge).bindView(this.activity, this.container, this.clickViews, this.creativeViews, binder);
                return;
            }
            default: {
                MediationViewBinder binder = KsAdUtils.toViewBinder(this.binderBridge);
                ((KsBindableAd) this.bridge).bindView(this.activity, this.container, this.clickViews, this.creativeViews, binder);
            }
        }
    }
}
