/* Part of the HMS Account stand-in (HMS is not served): the Huawei ID sign-in page. There is no
 * HMS Core on this device, so it signs nobody in: it answers RESULT_CANCELED at once. */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
