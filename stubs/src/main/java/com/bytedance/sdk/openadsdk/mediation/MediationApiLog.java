/* Stand-in for the Pangle/CSJ (GroMore) mediation SDK, which is not served: only the members the project calls. */
package com.bytedance.sdk.openadsdk.mediation;

/** The mediation SDK debug log, written to logcat under the tag "TTMediationSDK". */
public final class MediationApiLog {
    private MediationApiLog() {}

    public static void i(String msg) {
        android.util.Log.i("TTMediationSDK", String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i("TTMediationSDK_" + tag, String.valueOf(msg));
    }
}
