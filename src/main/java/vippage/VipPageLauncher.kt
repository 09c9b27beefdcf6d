/*
 * Opens a VIP purchase screen built from the VIP info VipManager holds now, either pushed onto the
 * session or replacing its current screen; without that info or a session, it shows a toast and
 * tracks open_pay_failed instead.
 */
package vippage

import app.navigation.ChatSession
import app.pay.PayFrom
import app.tracking2.EventType
import app.tracking2.TrackBean
import app.util2.ToastUtil
import app.vip.VipManager
import app.vip.buy.VipBuyScreen
import buy.BuyScreen
import com.brirarix.picture.vip.data.UserVipInfo

/** Opens the VIP purchase page the VIP info asks for. */
object VipPageLauncher {
    fun open(
        session: ChatSession?,
        funnel: String,
        replaceCurrent: Boolean = false,
        entry: PayFrom,
        taskId: String = "",
        usingType: String = "",
    ) {
        val value: UserVipInfo? = VipManager.vipInfo.value
        // Both are needed here: the screen is built from the info and shown through the session.
        if (value != null && session != null) {
            // Only 0 selects VipBuyScreen; any other value, such as 1, selects BuyScreen.
            val page = value.vipPage
            if (replaceCurrent) {
                session.replace(
                    if (page == 0) VipBuyScreen(value, funnel, entry, taskId, usingType)
                    else BuyScreen(value, funnel, entry, taskId, usingType)
                )
            } else {
                session.push(
                    if (page == 0) VipBuyScreen(value, funnel, entry, taskId, usingType)
                    else BuyScreen(value, funnel, entry, taskId, usingType)
                )
            }
        } else {
            ToastUtil.show("Vip价格获取失败，请稍后再试")
            TrackBean.track(TrackBean(EventType.EVENT, "open_pay_failed", null))
        }
    }
}
