/*
 * Mutable holder pairing a payment API handle with a registered flag.
 */
package app.pay;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WechatApiHolder {
    public IWXAPI wxApi;
    public boolean registered;
}
