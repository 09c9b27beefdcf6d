package com.brirarix.picture

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import app.config.AppConfig
import app.device.DeviceIds
import app.storage.MmkvStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A Huawei build (channel "hw…"), first installed as one and attributed at privacy agree: home
 * holds the Creative tab and 我的, and the tab's items, loaded from the stand-in, open their feature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CreativeTabTest {

    @get:Rule
    val rule = FromStart(home = false, setUp = {
        AppConfig.channel = "hw_test"
        // What the build's first start stores (KMApplication ran before the channel was set here).
        MmkvStore.mmkv.putString("first_install_channel", AppConfig.channel)
        server.setAttribution("attr-hw")
    })

    @Test
    fun anAttributedHuaweiInstallShowsTheCreativeTab() {
        val activity = rule.launch()
        rule.waitForText("取消")
        rule.tap("同意")
        rule.waitFor("attributed") { DeviceIds.attrId == "attr-hw" }
        rule.walkGuide()
        rule.waitForText(activity.getString(R.string.aichuangzhuo_4434))
        assertTrue(rule.shows(activity.getString(R.string.bk_里)))
        assertFalse(rule.shows(activity.getString(R.string.home_tab_chat)))
        // The top list's first item is the stand-in's 换装 entry.
        rule.idle(1000)
        rule.onAllNodes(hasClickAction())[0].performClick()
        rule.waitForText("AI换装")
    }
}
