package com.brirarix.picture.core.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brirarix.picture.core.data.Guide
import app.config.AppConfig
import app.storage.MmkvStore
import app.home.StartupSuspendLambda
import app.home.secondaryTabs
import app.home.tabItems
import app.navigation.ChatSession
import app.vip.VipManager

/**
 * The init block runs once per view model instance, and the channel check happens only for
 * attributed users.
 */
class MainViewModel(): ViewModel() {

    /** Whether home shows [secondaryTabs]: an attributed Huawei install on a Huawei build. */
    private var huaweiTabs = false

    init {
        if (VipManager.isAttributed()) {
            val channelName = MmkvStore.mmkv.getString("first_install_channel", "")!!
            if (channelName.contains("hw")) {
                huaweiTabs = AppConfig.channel.startsWith("hw")
            }
        }
    }

    val items = if (huaweiTabs) secondaryTabs else tabItems
    val tabs get() = items
    /**
     * The page count comes from a lambda, so the pager follows items.size.
     */
    val pagerState = PagerState { items.size }
    /**
     * This is a plain field, not Compose state, so changing it never triggers recomposition.
     */
    var guideShown = false
    val guideState = mutableStateOf<Guide?>(null)
    /**
     * This is a read-only view of guideState. Writes go through guideState.
     */
    val guide: State<Guide?> = guideState

    /**
     * The home screen's start-up work, run by StartupSuspendLambda: counts the start and, once per
     * view model, launches HomeLaunchCoroutine (register, VIP refresh, chosen tab, guide or paywall)
     * in viewModelScope.
     */
    fun startup(session: ChatSession) {
        StartupSuspendLambda(this, session, null).invokeSuspend(Unit)
    }
}
