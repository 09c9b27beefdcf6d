package app.privacy

import androidx.test.core.app.ApplicationProvider
import app.storage.ConfigKey
import app.storage.MmkvStore
import com.brirarix.picture.KMApplication
import com.brirarix.picture.StandIn
import com.brirarix.picture.core.privacy.PrivacyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.UserComponents

/**
 * Agreeing to the privacy terms: the version is stored, the SDKs start in the real application
 * (Umeng included), a user is registered at the backend stand-in, and the caller goes on.
 */
@RunWith(RobolectricTestRunner::class)
class AppInitTaskTest {

    @get:Rule
    val standIn = StandIn()

    @Before
    fun setUp() {
        UserComponents.userRepository.clear()
    }

    @Test
    fun agreeStoresTheVersionAndRegistersAUser() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is KMApplication)
        val viewModel = PrivacyViewModel()
        var finished = false
        runBlocking { AppInitTask(viewModel) { finished = true }.run() }

        assertEquals(1, MmkvStore.getInt(ConfigKey.KEY_PRIVACY_CONFIRM_VERSION, 0))
        assertTrue(viewModel.agreed.value)
        assertTrue(UserComponents.userRepository.isLoggedIn())
        assertEquals(1, MmkvStore.getInt(ConfigKey.KEY_REGISTER_USER, 0))
        assertTrue(finished)
    }
}
