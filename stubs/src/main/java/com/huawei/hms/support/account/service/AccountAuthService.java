/* Stand-in for HMS Account's AccountAuthService (HMS is not served). */
package com.huawei.hms.support.account.service;

import com.huawei.hms.support.feature.service.AuthService;

public interface AccountAuthService extends AuthService {
}
