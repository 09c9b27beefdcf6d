package app.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A tab tap turned into a page: the handler launches the screen's scroll (the Java cases start the
 * Kotlin suspend scrolls through a lambda passing the continuation), and the pager lands on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PagerScrollHandlerTest {

    @Test
    fun eachKindScrollsThePagerToTheTappedPage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var pager: PagerState
        lateinit var scope: CoroutineScope
        activity.setContent {
            pager = rememberPagerState { 4 }
            scope = rememberCoroutineScope()
            HorizontalPager(pager, Modifier.fillMaxSize()) { Box(Modifier.fillMaxSize()) }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // 6: the motion screen's tabs (a class of its own), 1: the chat tab (a suspend function),
        // 4: the AI photo tabs (a class with a suspend method).
        for ((kind, page) in listOf(6 to 2, 1 to 3, 4 to 1)) {
            PagerScrollHandler(kind, pager, scope).invoke(page)
            looper.idleFor(Duration.ofSeconds(2))
            assertEquals("kind $kind", page, pager.currentPage)
        }
    }
}
