package history

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import chat.ChatSession

/** The DAO of the `chat` table, written as Room would generate it. */
class PageDao(@JvmField val db: RoomDatabase) {
    /** Insert replaces a row with the same id, so a reply saved chunk by chunk stays one row. */
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<ChatSession>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `chat` (`id`,`timestamp`,`sender`,`content`,`session_id`,`status`,`is_receive`,`updated_at`,`thinking`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ChatSession) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindString(3, entity.sender)
            statement.bindString(4, entity.content)
            statement.bindString(5, entity.sessionId)
            statement.bindLong(6, entity.status.toLong())
            statement.bindLong(7, if (entity.isReceive) 1L else 0L)
            statement.bindLong(8, entity.updatedAt)
            statement.bindString(9, entity.thinking)
        }
    }
}
