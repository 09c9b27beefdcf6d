/* Stand-in for the GroMore price record of a shown ad (com.pangle.cn:ads-sdk-pro), which is not
 * served. */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();

    String getSlotId();
}
