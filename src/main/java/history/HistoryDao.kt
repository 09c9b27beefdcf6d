package history

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of the `history` table, written as Room would generate it: writes go through
 * HistoryTransactionTask / HistoryEntityAdapter, reads through HistoryQueryTask.
 */
class HistoryDao(@JvmField val db: RoomDatabase) {
    /** Insert replaces a row with the same id, so saving an entity again updates it. */
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<BottomSheetState>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `history` (`id`,`task_id`,`type`,`last_update`,`status`,`err_msg`,`wait_time`,`wait_desc`,`img_count`,`prompt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BottomSheetState) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.taskId)
            statement.bindString(3, entity.type)
            statement.bindLong(4, entity.lastUpdate)
            statement.bindLong(5, entity.status.toLong())
            entity.msg?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            statement.bindLong(7, entity.waitTime.toLong())
            entity.waitDesc?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
            statement.bindLong(9, entity.imgCount.toLong())
            entity.prompt?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
        }
    }

    @JvmField
    val deleteAdapter = HistoryEntityAdapter(db, 0)

    suspend fun insert(entity: BottomSheetState) {
        CoroutinesRoom.execute(db, true, HistoryTransactionTask(this, entity, 0))
    }

    suspend fun delete(entity: BottomSheetState) {
        CoroutinesRoom.execute(db, true, HistoryTransactionTask(this, entity, 1))
    }

    /** The tasks the history poll asks the server about: neither failed nor downloaded. */
    suspend fun queryRefreshList(): List<BottomSheetState> {
        val query = unfinishedQuery()
        return CoroutinesRoom.execute(db, false, null, HistoryQueryTask(this, query, 0))
            as List<BottomSheetState>
    }

    /** The same tasks as queryRefreshList, re-emitted whenever the table changes. */
    fun unfinishedTasks(): Flow<List<BottomSheetState>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("history"), HistoryQueryTask(this, unfinishedQuery(), 3))
            as Flow<List<BottomSheetState>>

    private fun unfinishedQuery(): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire("SELECT * FROM history WHERE status NOT IN (?, ?) ORDER BY last_update DESC", 2).apply {
            bindLong(1, 4)
            bindLong(2, 100)
        }

    /** Every task, newest first, re-emitted whenever the table changes (the Me tab's history). */
    fun allTasks(): Flow<List<BottomSheetState>> =
        CoroutinesRoom.createFlow(
            db, false, arrayOf("history"),
            HistoryQueryTask(this, RoomSQLiteQuery.acquire("SELECT * FROM history ORDER BY last_update DESC", 0), 3)
        ) as Flow<List<BottomSheetState>>
}
