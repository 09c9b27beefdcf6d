/*
 * Runs DressTemplateLoader.load() with a registered user against the server of the StandIn rule,
 * and reads what lands in the view model's templates. A working load yields the two outfits with
 * their dressType values. Pointing BASE_URL_PROPERTY at loopback port 1, where nothing listens,
 * makes the request fail. The loader then sets an empty list, not null, as the equality check
 * requires.
 */
package app.dress

import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.StandIn
import com.brirarix.picture.core.page.dress.DressViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The outfit page's list: `fetchTemplates(6)` from the backend stand-in fills the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DressTemplateLoaderTest {

    @get:Rule
    val standIn = StandIn(registered = true)

    @Test
    fun outfitsLoadWithTheirDressType() = runBlocking {
        val viewModel = DressViewModel()
        DressTemplateLoader(viewModel).load()
        val outfits = viewModel.templates.value!!
        assertEquals(listOf("西装", "卫衣"), outfits.map { it.name })
        // The option create sends as dressType.
        assertEquals(listOf(1, 2), outfits.map { it.extra?.dressType })
    }

    @Test
    fun aFailedLoadLeavesAnEmptyList() = runBlocking {
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, "http://127.0.0.1:1")
        val viewModel = DressViewModel()
        DressTemplateLoader(viewModel).load()
        assertEquals(emptyList<Any>(), viewModel.templates.value)
    }
}
