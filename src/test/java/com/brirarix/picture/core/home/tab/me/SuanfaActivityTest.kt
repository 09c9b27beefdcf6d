package com.brirarix.picture.core.home.tab.me

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The algorithm-filing page (settings → 算法公示): the filing list, and back closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SuanfaActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<SuanfaActivity>()

    @Test
    fun showsTheFilingsAndBackClosesThePage() {
        rule.onNodeWithText("算法公示").assertExists()
        rule.onNodeWithText("网信算备110108823483901230031号").assertExists()
        rule.onNodeWithText("Beijing-FuLuGua-20231205").assertExists()
        // Clicks within 500 ms of uptime 0 are throttled away: let the clock pass that first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onNodeWithContentDescription("后退").performClick()
        rule.waitForIdle()
        assertTrue(rule.activity.isFinishing)
    }
}
