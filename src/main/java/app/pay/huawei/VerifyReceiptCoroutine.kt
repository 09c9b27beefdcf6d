/*
 * Sends the parameters to the order check, then refreshes VIP info with false whatever the check
 * returns.
 */
package app.pay.huawei

import app.api.ApiClient
import app.vip.VipManager

suspend fun verifyReceiptCoroutine(paramsMap: HashMap<String, String?>) {

    ApiClient.payApi().checkOrder(paramsMap)
    VipManager.refreshVipInfo(false)

}
