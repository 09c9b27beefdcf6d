package app.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import chat.ChatSession
import history.PageDao
import kotlinx.coroutines.flow.Flow

/** The records of one chat session, oldest first, observed: a new list on every change of `chat`. */
fun PageDao.listFlow(sessionId: String): Flow<List<ChatSession>> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM chat WHERE session_id = (?)  ORDER BY timestamp", 1)
    query.bindString(1, sessionId)
    return CoroutinesRoom.createFlow(db, false, arrayOf("chat"), ChatQueryCallable(this, query, 1))
}
