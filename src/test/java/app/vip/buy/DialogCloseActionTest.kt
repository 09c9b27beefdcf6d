package app.vip.buy

import android.os.SystemClock
import androidx.compose.runtime.mutableLongStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogCloseActionTest {
    @Test
    fun aSecondCloseTapWithin500msIsDropped() {
        val lastClickTime = mutableLongStateOf(0L)
        var closes = 0
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        DialogCloseAction(lastClickTime) { closes++ }
        ShadowSystemClock.advanceBy(Duration.ofMillis(300))
        DialogCloseAction(lastClickTime) { closes++ }
        assertEquals(1, closes)
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        DialogCloseAction(lastClickTime) { closes++ }
        assertEquals(2, closes)
        assertEquals(SystemClock.uptimeMillis(), lastClickTime.longValue)
    }
}
