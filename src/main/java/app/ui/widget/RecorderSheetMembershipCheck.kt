/*
 * Refreshes VIP status, then always calls onFinished(false). Only a user who is now VIP also gets
 * a toast and leaves the screen, by pop or by MainScreen replacement.
 */
package app.ui.widget

import app.util2.ToastUtil
import app.home.MainScreen
import app.navigation.ChatSession
import app.vip.VipManager

suspend fun recorderSheetMembershipCheck(onFinished: (Boolean) -> Unit, router: ChatSession?){
    VipManager.refreshVipInfo(true)
    if (VipManager.isVip()){
        ToastUtil.show("恭喜您，会员已开通成功，快来试试各种功能吧~使用中如果遇到任何问题都可与微信客服及时沟通哦~")
        onFinished.invoke(false)
        router!!.let {
            if (it.backStack.canPop()){
                it.pop()
            }else{
                it.replaceAll(MainScreen())
            }

        }
    }else{
        onFinished.invoke(false)
    }
}
