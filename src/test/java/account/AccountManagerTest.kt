package account

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountManagerTest {

    @Test
    fun startLoginOpensTheRegisteredLoginPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AccountManager.startLogin(app)

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.brirarix.picture.login.LoginActivity", started.component!!.className)
        // The page is registered in the manifest under that name.
        assertEquals(1, app.packageManager.queryIntentActivities(Intent().setComponent(started.component), 0).size)
        // Started from the application (the throttled click gate passes it), so in a new task.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
