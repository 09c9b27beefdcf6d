package creativetab

import com.brirarix.picture.StandIn
import com.brirarix.picture.core.home.tab.creative.CreativeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The creative tab's items ("aichuangzuo") are split by the feature each one opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreativeLoadTest {

    @get:Rule
    val standIn = StandIn()

    @Test
    fun itemsAreGroupedByTheirFeature() = runBlocking {
        val vm = CreativeViewModel()
        CreativeLoadContinuation(vm)
        assertEquals(listOf("aihuitu", "aishipin", "baibianrensheng", "zhaopianshuohua"), vm.primaryItems.value.map { it.component })
        // "chat" names no generation feature, so that item is in neither group.
        assertEquals(listOf("dress", "headshot", "yongzuiptu", "photography"), vm.secondaryItems.value.map { it.component })
    }
}
