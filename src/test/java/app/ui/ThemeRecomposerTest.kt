package app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The theme wrappers' restart lambda runs its content inside the theme its mode picks. It calls
 * the composables with an explicit Composer through app.compat.ComposeBridges, so this also checks
 * that route at run time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeRecomposerTest {

    @Test
    fun eachModeComposesTheContentInItsTheme() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        var themedSurface = 0L
        var appSurface = 0L
        activity.setContent {
            ThemeRecomposer({ themedSurface = MaterialTheme.colorScheme.surface.value.toLong() }, 0, 0)
                .invoke(currentComposer, 0)
            ThemeRecomposer({ appSurface = MaterialTheme.colorScheme.surface.value.toLong() }, 0, 1)
                .invoke(currentComposer, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppTheme.lightColors.surface.value.toLong(), themedSurface)
        // KmAppTheme's scheme has a pure white surface; the plain light scheme has not.
        assertEquals(Color.White.value.toLong(), appSurface)
        assertNotEquals(appSurface, themedSurface)
        controller.destroy()
    }
}
