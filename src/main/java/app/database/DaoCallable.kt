package app.database

import chat.ChatSession
import history.PageDao
import java.util.concurrent.Callable

/**
 * Writes one chat record through the chat DAO inside a transaction (what Room generates for an
 * `@Insert` of the `chat` table). Kind 0 inserts or replaces the record.
 */
class DaoCallable(
    private val dao: PageDao,
    private val record: ChatSession,
    private val kind: Int,
) : Callable<Unit> {
    override fun call() {
        val db = dao.db
        db.beginTransaction()
        try {
            when (kind) {
                0 -> dao.insertAdapter.insert(record)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
