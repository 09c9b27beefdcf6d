package app.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brirarix.picture.core.home.tab.me.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The loading overlay's restart lambda (decompiled Java, calling LoadingOverlay in its compiled
 * form): while loading, the overlay takes the taps meant for the page under it; when not, the page
 * gets them. (A plain activity of the app hosts the content; the test replaces what it shows.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentWrapperTest {

    @get:Rule
    val rule = createAndroidComposeRule<OrderListActivity>()

    private fun clicksThrough(loading: Boolean): Int {
        var clicks = 0
        rule.runOnUiThread {
            rule.activity.setContent {
                Box(Modifier.fillMaxSize().clickable { clicks++ }) {
                    Text("页面")
                    ContentWrapper(loading, 0).invoke(currentComposer, 0)
                }
            }
        }
        rule.onNodeWithText("页面").performClick()
        rule.waitForIdle()
        return clicks
    }

    @Test
    fun theOverlayTakesTheTapsWhileLoading() {
        assertEquals(0, clicksThrough(loading = true))
    }

    @Test
    fun withoutLoadingThePageGetsTheTap() {
        assertEquals(1, clicksThrough(loading = false))
    }
}
