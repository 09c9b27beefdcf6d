package history

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import picture.util.AppDatabaseProvider

/** The Me tab's history (HistoryPager): every task, finished or not, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryAllTasksTest {
    @Test
    fun everyTaskIsListedNewestFirst() = runBlocking {
        val dao = AppDatabaseProvider.database().wordDao()
        dao.insert(BottomSheetState("a", "ta", "dress", 1000L, 100, null, -1, "", 1, ""))
        dao.insert(BottomSheetState("b", "tb", "aishipin", 3000L, 1, null, -1, "", 1, ""))
        dao.insert(BottomSheetState("c", "tc", "dress", 2000L, 4, "failed", -1, "", 1, ""))
        assertEquals(listOf("b", "c", "a"), dao.allTasks().first().map { it.id })
    }
}
