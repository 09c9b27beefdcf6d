package app.ui

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.brirarix.picture.KMApplication
import com.brirarix.picture.core.home.tab.me.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Order history (历史订单): tapping an order copies its id (订单页-复制, DebouncedClickAction case 4).
 * The app's own application hosts it: the copy goes through its clipboard service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = KMApplication::class)
class DebouncedClickActionTest {

    @get:Rule
    val rule = createAndroidComposeRule<OrderListActivity>()

    @Test
    fun tappingAnOrderCopiesItsId() {
        rule.waitUntil(5_000) { rule.onAllNodesWithText("复制").fetchSemanticsNodes().isNotEmpty() }
        // Clicks within 500 ms of the last accepted one (at first: of boot) are ignored; the
        // emulated uptime starts near zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rule.onAllNodesWithText("复制")[0].performClick()
        rule.waitForIdle()
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456784345345", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }
}
