package app.bririvel

import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.StandIn
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The 口播 text page's AI voices: `fetchList()` from the backend stand-in fills the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KouBoUploadLoaderTest {

    @get:Rule
    val standIn = StandIn(registered = true)

    @Test
    fun voicesReplaceTheListWithWhatTheTaskSends() = runBlocking {
        val viewModel = KouBoUploadViewModel()
        KouBoUploadLoader(viewModel)()
        KouBoUploadLoader(viewModel)()
        // A second load replaces the list instead of adding to it.
        assertEquals(listOf("温柔女声", "新闻男声"), viewModel.voiceTypes.map { it.name })
        // type goes into the 口播 task as voiceType.
        assertEquals(listOf("female_gentle", "male_news"), viewModel.voiceTypes.map { it.type })
    }

    @Test
    fun aFailedLoadKeepsTheVoices() = runBlocking {
        val viewModel = KouBoUploadViewModel()
        KouBoUploadLoader(viewModel)()
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, "http://127.0.0.1:1")
        KouBoUploadLoader(viewModel)()
        assertEquals(2, viewModel.voiceTypes.size)
    }
}
