/* Stand-in for the GroMore GDT adapter (shipped inside the Pangle/GroMore SDK, not served): the holders the
 * project's GDT callbacks report into, with only the members it uses. No ad is ever loaded. */
package com.bytedance.sdk.openadsdk.mediation.adapter.gdt;

import com.bykv.vk.openvk.api.proto.Caller;

/** One loaded GDT ad as handed to the mediation layer; events go to its bridge. */
public class GdtAdHolder {
    /** The GDT ad object. */
    public Object ad;
    /** The mediation bridge for this ad; null until the mediation layer binds one. */
    public Caller bridge;
    /** The loader that produced it, when there is one. */
    public GdtAdLoader loader;
    /** Whether the ad has been rendered. */
    public boolean rendered;
    /** The GDT event listener attached to the ad. */
    public Object listener;

    public void notifyOnClickAd() {
        if (bridge != null) bridge.call(60004, null, Void.class);
    }

    public void notifyOnShowAd() {
        if (bridge != null) bridge.call(60009, null, Void.class);
    }
}
