/* Stand-in for HMS Account's AuthAccount (HMS is not served): a signed-in Huawei ID. The stand-in
 * signs nobody in, so none is made by it. */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String idToken;

    public AuthAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
