/* Stand-in for HMS Account's com.huawei.hms.support.feature.service.AuthService (HMS is not
 * served): the sign-in service; only its sign-in Intent is used. */
package com.huawei.hms.support.feature.service;

import android.content.Intent;

public interface AuthService {
    Intent getSignInIntent();
}
