package history

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import picture.util.AppDatabaseProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryDaoTest {
    @Test
    fun aTaskIsPolledUntilItIsDownloaded() = runBlocking {
        // The database outlives each test, and other tests leave tasks in it.
        AppDatabaseProvider.database().openHelper.writableDatabase.execSQL("DELETE FROM history")
        val dao = AppDatabaseProvider.database().wordDao()
        val entity = BottomSheetState("h1", "t1", "photo", 1000L, 1, null, -1, "", 1, "")
        dao.insert(entity)
        assertEquals(listOf("t1"), dao.queryRefreshList().map { it.taskId })

        // The poll saves the finished download through the same insert.
        entity.status = 100
        dao.insert(entity)
        assertEquals(emptyList<String>(), dao.queryRefreshList().map { it.taskId })
    }
}
