package chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One chat message (table `chat`): a prompt the user sent or a bot's reply, which is saved again
 * as its chunks stream in. Status 1 is a reply in progress, 2 complete, 3 failed.
 */
@Entity(tableName = "chat")
class ChatSession(
    @JvmField @PrimaryKey @ColumnInfo(name = "id") var id: Long,
    @JvmField @ColumnInfo(name = "timestamp") var timestamp: Long,
    @JvmField @ColumnInfo(name = "sender") var sender: String,
    @JvmField @ColumnInfo(name = "content") var content: String,
    @JvmField @ColumnInfo(name = "session_id") var sessionId: String,
    @JvmField @ColumnInfo(name = "status") var status: Int,
    @JvmField @ColumnInfo(name = "is_receive") var isReceive: Boolean,
    @JvmField @ColumnInfo(name = "updated_at") var updatedAt: Long,
    @JvmField @ColumnInfo(name = "thinking") var thinking: String = "",
)
