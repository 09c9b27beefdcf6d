package app.template.feed

import com.brirarix.network.base.BaseHttpApiService
import com.brirarix.picture.core.page.feed.TemplateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendStub

/** A feature's template feed: its templates and the category tags ("全部" first). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadTemplatesTest {

    private lateinit var server: BackendStub

    @Before
    fun startServer() {
        server = BackendStub.start(0)
        System.setProperty(BaseHttpApiService.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseHttpApiService.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun templatesAndTheirCategoriesAreLoaded() = runBlocking {
        val vm = TemplateViewModel()
        LoadTemplatesContinuation(6, vm, null).run()
        assertEquals(listOf("dress-1", "dress-2"), vm.templates.value?.map { it.id })
        assertEquals(listOf("全部", "通勤", "休闲"), vm.categories.toList())

        // A feature without templates: an empty list (the empty view), "全部" alone (no tab row).
        LoadTemplatesContinuation(99, vm, null).run()
        assertEquals(emptyList<Any>(), vm.templates.value)
        assertEquals(listOf("全部"), vm.categories.toList())
    }
}
