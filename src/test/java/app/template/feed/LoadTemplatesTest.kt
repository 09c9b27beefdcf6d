package app.template.feed

import com.brirarix.picture.StandIn
import com.brirarix.picture.core.page.feed.TemplateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A feature's template feed: its templates and the category tags ("全部" first). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadTemplatesTest {

    @get:Rule
    val standIn = StandIn()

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
