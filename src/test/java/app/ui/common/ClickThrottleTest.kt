package app.ui.common

import androidx.compose.runtime.mutableLongStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClickThrottleTest {
    // A second click inside the 500 ms window is dropped and does not move the window; the first
    // click at or after its end counts again.
    @Test
    fun secondClickWithinWindowIsDropped() {
        val lastClick = mutableLongStateOf(0L)
        assertTrue(ClickThrottle.tryClick(lastClick, now = 2000L))
        assertFalse(ClickThrottle.tryClick(lastClick, now = 2499L))
        assertEquals(2000L, lastClick.longValue)
        assertTrue(ClickThrottle.tryClick(lastClick, now = 2500L))
        assertEquals(2500L, lastClick.longValue)
    }
}
