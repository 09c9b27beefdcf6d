/*
 * Delegates to VipManager.fetchAndReport with no arguments or other work.
 */
package app.pay.huawei

import app.vip.VipManager

suspend fun reconcileCoroutine() {

    VipManager.fetchAndReport()
}
