/* Stand-in for HMS IAP's IapClientHelper (com.huawei.hms:iap is not served): reads the result code
 * an IAP page answered with. */
package com.huawei.hms.iap.util;

import android.content.Intent;

public final class IapClientHelper {
    /** OrderStatusCode.ORDER_STATE_FAILED: the answer of an intent without a result code. */
    private static final int ORDER_STATE_FAILED = -1;

    private IapClientHelper() {
    }

    public static int parseRespCodeFromIntent(Intent intent) {
        return intent == null ? ORDER_STATE_FAILED : intent.getIntExtra("returnCode", ORDER_STATE_FAILED);
    }
}
