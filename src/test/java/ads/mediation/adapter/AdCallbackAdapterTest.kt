package ads.mediation.adapter

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.StandIn
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Kind 15 is the backend client's base info, as KMApplication.onCreate hands it to the client. */
@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build (its activity callbacks don't compile yet).
@Config(application = Application::class)
class AdCallbackAdapterTest {

    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server

    @Test
    fun kind15GivesTheBackendRequestsTheAppVersion() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseHttpApiService.init(AdCallbackAdapter(app, 15))
        assertSame(app, BaseHttpApiService.baseInfo!!.getApplicationContext())
        val request = Request.Builder().url(server.baseUrl() + "pic/v3/vip/info").build()
        BaseHttpApiService.client.newCall(request).execute().use { response ->
            // The request as it went out, after the client's interceptor added the headers.
            assertEquals("25.02.02", response.request.header("version"))
        }
    }
}
