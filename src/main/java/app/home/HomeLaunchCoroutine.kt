/*
 * Runs the home screen's launch steps as a suspend lambda: it may register an account, waits for a
 * VIP info refresh, reports the member level, scrolls the pager to the user's tab, then either
 * opens the VIP page or picks a guide to show. All later steps read VipManager.vipInfo only after
 * refreshVipInfo(true) returns, so registration and refresh come first. Guide choice goes to
 * homeViewModel.guideState, and shown-once flags are kept in MmkvStore.
 */
package app.home

import user.UserComponents
import app.api.ApiClient
import com.brirarix.network.core.HttpResult
import com.brirarix.picture.core.home.MainViewModel
import com.brirarix.picture.user.data.UserAccountBean
import com.brirarix.picture.vip.data.VipProduct
import com.brirarix.picture.core.data.Guide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import member.MemberLevel
import app.navigation.ChatSession as AppNavigator
import app.pay.PayFrom
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.tracking2.EventType
import app.tracking2.TrackBean
import app.vip.VipManager
import vippage.VipPageLauncher

public class HomeLaunchCoroutine(
    private val homeViewModel: MainViewModel,
    private val context: AppNavigator
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventId = EventType.EVENT
        if (Registerinvoke()) {
            register_invoke()
        }
        VipManager.refreshVipInfo(true)
        val value = VipManager.vipInfo.value
        // Level is null when vipInfo is null, which is tracked as -1; a status matching no
        // MemberLevel becomes MemberLevel.NO and is tracked as NO's value.
        val level = value?.let { userInfo ->
            MemberLevel.entries.firstOrNull { it.value == userInfo.status } ?: MemberLevel.NO
        }
        val integer = level?.value ?: -1

        val eventParams = mapOf(Pair("state", integer))
        TrackBean.track(TrackBean(eventId, "home_screen", eventParams))
        val selectedTab = value?.tab
        // Scroll the pager to the tab chosen for this user
        homeViewModel.tabs.forEachIndexed { index, item ->
            if (item.route == selectedTab) {
                homeViewModel.pagerState.scrollToPage(index)
            }
        }
        // Non-members with no info or guideType 1 never reach handleGuide, because both exits
        // below return.
        if (level == MemberLevel.NO) {
            val info = VipManager.vipInfo.value
            if (info == null || info.guideType == 1) {
                val vipInfo = vipInvoke()
                // With no vipInfo or no product to offer, launch handling ends with neither
                // paywall nor guide.
                if (vipInfo == null) {
                    return
                }
                // After a 200 ms pause, VIP status is checked again and the page opens only if the
                // user is still not a member.
                delay(200L)
                if (!VipManager.isVip()) {
                    VipPageLauncher.open(context, "launch_home", entry = PayFrom.LAUNCH)
                }
                return
            }
        }
        handleGuide(eventId)
    }

    /**
     * True only when the register flag is still at its default 0 and the privacy confirm version
     * is exactly 1.
     */
    private fun Registerinvoke(): Boolean {
        return MmkvStore.getInt(ConfigKey.KEY_REGISTER_USER, 0) == 0 &&
            MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1
    }

    private fun MMKVputRegisterinvoke() {
        MmkvStore.mmkv.putInt("register", 1)
    }

    /**
     * A non-success result stores nothing, so neither the flag nor the account is written.
     */
    private suspend fun register_invoke() {
        val userInfoResult = ApiClient.userApi().registerAccount()
        if (userInfoResult is HttpResult.Success) {
            MMKVputRegisterinvoke()
            UserComponents.userRepository.saveAccount(userInfoResult.data as UserAccountBean)
        }
    }

    // The product to offer: the default one, else the first listed
    private fun vipInvoke(): VipProduct? {
        // Example: product null and productList [a, b] gives a; an empty list gives null.
        val info = VipManager.vipInfo.value ?: return null
        return info.product
            ?: if (info.productList.isNotEmpty()) info.productList.first() else null
    }

    /**
     * A missing guideType counts as 0, and a value matching no Guide entry becomes Guide.NONE,
     * which shows nothing.
     */
    private fun handleGuide(c1: EventType) {
        val w = VipManager.vipInfo.value?.guideType ?: 0
        val type = Guide.entries.firstOrNull { it.value == w } ?: Guide.NONE
        val d = homeViewModel.guideState
        if (type == Guide.VIDEO) {
            // The video guide shows once: the flag is set right after it is chosen, and the return
            // skips the warning check.
            val hasGuideShown = MmkvStore.mmkv.getBoolean("ai_mv_guide", false)
            if (!hasGuideShown) {
                TrackBean.track(TrackBean(c1, "show_ai_guide", null))
                d.value = Guide.VIDEO
                MmkvStore.mmkv.putBoolean("ai_mv_guide", true)
                return
            }
        }
        if (type == Guide.AI_WARNING) {
            // This flag defaults to true, so an unset key allows the warning; nothing here writes
            // it, and canShowWarnGuide must also agree.
            val hasWarnShown = MmkvStore.mmkv.getBoolean("warn_guide", true)
            if (hasWarnShown) {
                val isStorageAccessOk = VipManager.canShowWarnGuide()
                if (isStorageAccessOk) {
                    d.value = Guide.AI_WARNING
                }
            }
        }
    }
}
