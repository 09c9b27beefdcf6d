package app.me.settings

import android.graphics.drawable.Drawable
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build (README), so the plain Application hosts the test.
@Config(application = android.app.Application::class)
class MenuItemTest {
    // The menu names its icons by number: each number must still be a drawable of this app.
    @Test
    fun everyMenuIconIsADrawableOfTheApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        for (item in MenuItem.values()) {
            assertTrue(item.name, context.resources.getResourceTypeName(item.iconRes) == "drawable")
            val icon: Drawable? = context.getDrawable(item.iconRes)
            assertNotNull(item.name, icon)
        }
    }
}
