package app.privacy

import androidx.test.core.app.ApplicationProvider
import app.storage.ConfigKey
import app.storage.MmkvStore
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.KMApplication
import com.brirarix.picture.core.privacy.PrivacyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStub
import user.UserComponents

/**
 * Agreeing to the privacy terms: the version is stored, the SDKs start in the real application
 * (Umeng included), a user is registered at the backend stand-in, and the caller goes on.
 */
@RunWith(RobolectricTestRunner::class)
class AppInitTaskTest {

    private lateinit var server: BackendStub

    @Before
    fun startServer() {
        server = BackendStub.start(0)
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
        UserComponents.userRepository.clear()
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
        server.stop()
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
