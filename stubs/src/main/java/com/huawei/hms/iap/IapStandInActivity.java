/* Part of the HMS IAP stand-in (HMS is not served): the Huawei ID sign-in page IAP opens to resolve
 * "not signed in". There is no HMS Core on this device, so it signs nobody in: it answers
 * RESULT_CANCELED with the IAP result code ORDER_HWID_NOT_LOGIN. */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IapStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("returnCode", Iap.ORDER_HWID_NOT_LOGIN)
                .putExtra("errMsg", "not signed in"));
        finish();
    }
}
