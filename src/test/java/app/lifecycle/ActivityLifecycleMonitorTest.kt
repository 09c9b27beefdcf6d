/*
 * Checks, under the application the manifest declares, that a return to the foreground opens
 * SplashAdsActivity after 31 seconds away but not after 20, and only while DeviceIds.attrId is
 * null. setUp marks privacy confirmation version 1 so that the start sees it confirmed, and
 * tearDown puts 0 back. returnAfter takes one Activity through pause, stop and start, and moves
 * SplashAdsActivity.mLastHideSplashAdTime back by the given seconds to count as time away.
 */
package app.lifecycle

import android.app.Activity
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceIds
import app.storage.ConfigKey
import app.storage.MmkvStore
import com.brirarix.picture.KMApplication
import com.brirarix.picture.StandIn
import com.brirarix.picture.ads.splash.SplashAdsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The real application registers the monitor; returns to the foreground may open the splash ad. */
@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleMonitorTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        MmkvStore.mmkv.putInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION.key, 1)
    }

    @After
    fun tearDown() {
        // The next test's application start would init Umeng, whose classes fail verification here.
        MmkvStore.mmkv.putInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION.key, 0)
    }

    /** Sends the app to the background for [seconds] and brings it back; returns what it started. */
    private fun returnAfter(seconds: Int): ComponentName? {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        // Drains every activity the setup already started. As a result, what is read after start()
        // is only what the return to the foreground launched.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        controller.pause().stop()
        SplashAdsActivity.mLastHideSplashAdTime -= seconds * 1000L
        controller.start()
        return shadowOf(activity).nextStartedActivity?.component
    }

    @Test
    fun returnAfter30sOpensSplashOnlyForUnattributedUser() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is KMApplication)
        DeviceIds.attrId = null
        assertEquals(SplashAdsActivity::class.java.name, returnAfter(31)?.className)
        assertNull(returnAfter(20))
        DeviceIds.attrId = "attr-1"
        assertNull(returnAfter(31))
    }

    @Test
    fun splashWithoutAnAdClosesItself() {
        // A SplashAdsActivity with no ad to show is expected to be finishing once the main looper
        // has run.
        val controller = Robolectric.buildActivity(SplashAdsActivity::class.java).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }
}
