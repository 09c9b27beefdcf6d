/* Stand-in for the GroMore GDT adapter (shipped inside the Pangle/GroMore SDK, not served): the holders the
 * project's GDT callbacks report into, with only the members it uses. No ad is ever loaded. */
package com.bytedance.sdk.openadsdk.mediation.adapter.gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.qq.e.comm.util.AdError;

/** A GDT loader for one slot: the GDT ad, the load bridge and the holder made on the first success. */
public class GdtAdLoader {
    /** The GDT ad object being loaded. */
    public Object ad;
    /** The bridge load results are reported to. */
    public Caller bridge;
    /** The holder for the loaded ad, created once. */
    public GdtAdHolder holder;

    /** Creates the holder around {@link #ad} unless there is one already. */
    public void ensureHolder() {
        if (holder == null) {
            GdtAdHolder created = new GdtAdHolder();
            created.ad = ad;
            created.loader = this;
            holder = created;
        }
    }

    /** Reports a failed load to the bridge. */
    public static void notifyNoAd(GdtAdLoader loader, AdError adError) {
        if (loader.bridge != null) {
            loader.bridge.call(60001,
                MediationValueSetBuilder.create().add(50006, GdtAdapterUtils.error(adError)).build(), null);
        }
    }
}
