package app.vip.buy

import android.os.Looper
import androidx.compose.runtime.mutableLongStateOf
import com.brirarix.picture.core.vip.VipBuyViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The paywall's agreement checkbox flips the view model's agreed flag to the opposite of what it
 * showed, and a second tap within 500 ms of an accepted one is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebouncedAgreementClickTest {

    @Test
    fun tapFlipsAgreementAndQuickSecondTapIsDropped() {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(1, TimeUnit.SECONDS)
        val viewModel = VipBuyViewModel()
        val lastClick = mutableLongStateOf(0L)

        DebouncedAgreementClick(lastClick, viewModel, false, 0).invoke()
        assertTrue(viewModel.agreed.value)

        // Within 500 ms: ignored, the box stays checked.
        DebouncedAgreementClick(lastClick, viewModel, true, 0).invoke()
        assertTrue(viewModel.agreed.value)

        looper.idleFor(600, TimeUnit.MILLISECONDS)
        DebouncedAgreementClick(lastClick, viewModel, true, 0).invoke()
        assertFalse(viewModel.agreed.value)
    }
}
