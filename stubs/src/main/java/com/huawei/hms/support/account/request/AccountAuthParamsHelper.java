/* Stand-in for HMS Account's AccountAuthParamsHelper (HMS is not served): builds AccountAuthParams. */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private boolean idToken;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.idToken = params.isIdTokenRequested();
    }

    public AccountAuthParamsHelper setIdToken() {
        this.idToken = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(idToken);
    }
}
