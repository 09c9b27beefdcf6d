package history

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import picture.util.AppDatabaseProvider
import java.io.File

/** The history tile's delete removes the row and the entry's files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryDeleteTest {
    private fun rows(id: String): Int =
        AppDatabaseProvider.database().query("SELECT id FROM history WHERE id = ?", arrayOf(id)).use { it.count }

    @Test
    fun deleteRemovesTheRowAndItsFiles() {
        val entity = BottomSheetState("h7", "t7", "aihuitu", 1L, 100, null, -1, "", 0, "猫")
        runBlocking { AppDatabaseProvider.database().wordDao().insert(entity) }
        File(entity.originPath()).writeBytes(byteArrayOf(1))
        File(entity.filePath()).writeBytes(byteArrayOf(2))
        assertEquals(1, rows("h7"))
        assertEquals(entity.filePath(), entity.resultImageUrl())

        entity.delete()
        val end = System.currentTimeMillis() + 10_000
        while ((rows("h7") != 0 || File(entity.filePath()).exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }

        assertEquals(0, rows("h7"))
        assertFalse(File(entity.filePath()).exists())
        assertFalse(File(entity.originPath()).exists())
    }
}
