package app.database

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import chat.ChatSession
import history.PageDao
import java.util.concurrent.Callable

/**
 * Runs a prepared query of the `chat` table and maps its rows to [ChatSession] records (what
 * Room generates for a `@Query` returning a list). Kind 1 is an observed query: Room runs it again
 * on every change of the table, so the query is released only when [release] is called; any
 * other kind releases it after the one run.
 */
class ChatQueryCallable(
    private val dao: PageDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<List<ChatSession>> {

    override fun call(): List<ChatSession> {
        val cursor = dbQuery(dao.db, query, false, null)
        try {
            val id = getColumnIndexOrThrow(cursor, "id")
            val timestamp = getColumnIndexOrThrow(cursor, "timestamp")
            val sender = getColumnIndexOrThrow(cursor, "sender")
            val content = getColumnIndexOrThrow(cursor, "content")
            val sessionId = getColumnIndexOrThrow(cursor, "session_id")
            val status = getColumnIndexOrThrow(cursor, "status")
            val isReceive = getColumnIndexOrThrow(cursor, "is_receive")
            val updatedAt = getColumnIndexOrThrow(cursor, "updated_at")
            val thinking = getColumnIndexOrThrow(cursor, "thinking")
            val list = ArrayList<ChatSession>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    ChatSession(
                        cursor.getLong(id),
                        cursor.getLong(timestamp),
                        cursor.getString(sender),
                        cursor.getString(content),
                        cursor.getString(sessionId),
                        cursor.getInt(status),
                        cursor.getInt(isReceive) != 0,
                        cursor.getLong(updatedAt),
                        cursor.getString(thinking),
                    )
                )
            }
            return list
        } finally {
            cursor.close()
            if (kind != 1) query.release()
        }
    }

    fun release() = query.release()
}
