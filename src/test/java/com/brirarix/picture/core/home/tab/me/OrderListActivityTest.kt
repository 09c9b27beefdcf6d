package com.brirarix.picture.core.home.tab.me

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order history page (settings → 历史订单): the rows the screen is given, after its delay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderListActivityTest {

    @get:Rule
    val rule = createAndroidComposeRule<OrderListActivity>()

    @Test
    fun showsTheTwoOrdersAfterLoading() {
        rule.onNodeWithText("历史订单").assertExists()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("欧皇vvip年会员").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("123456784345345")[0].assertExists()
    }
}
