/* Stand-in for the GroMore mediation manager of a loaded ad (com.pangle.cn:ads-sdk-pro), which is
 * not served. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** The network, slot and price of the ad being shown. */
    MediationAdEcpmInfo getShowEcpm();
}
