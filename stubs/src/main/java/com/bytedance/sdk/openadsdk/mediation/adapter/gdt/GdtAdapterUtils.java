/* Stand-in for the GroMore GDT adapter (shipped inside the Pangle/GroMore SDK, not served): the holders the
 * project's GDT callbacks report into, with only the members it uses. No ad is ever loaded. */
package com.bytedance.sdk.openadsdk.mediation.adapter.gdt;

import com.qq.e.comm.util.AdError;

public final class GdtAdapterUtils {
    private GdtAdapterUtils() {}

    /** The error reported to the mediation layer; a missing GDT error becomes code -1. */
    public static AdError error(AdError adError) {
        return adError != null ? adError : new AdError(-1, "unknown error");
    }
}
