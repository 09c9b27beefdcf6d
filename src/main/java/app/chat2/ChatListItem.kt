package app.chat2

import androidx.compose.runtime.Composable
import app.ui.component.ChatReceiveTextItem
import app.ui.component.ChatSendTextItem
import chat.ChatSession

/** One stored chat message: a received reply (with its thinking) or a question the user sent. */
@Composable
fun ChatListItem(item: ChatSession) {
    if (item.isReceive) {
        ChatReceiveTextItem(item.thinking, item.content)
    } else {
        ChatSendTextItem(item.content)
    }
}
