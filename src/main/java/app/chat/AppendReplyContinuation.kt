package app.chat

import chat.ChatSession
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Appends one streamed chunk to a bot reply, [content] to its text and [thinking] to its thinking
 * text, and saves the reply again (as ChatRepository.startDialog does for each chunk).
 */
class AppendReplyContinuation(
    private val record: ChatSession,
    private val content: String,
    private val thinking: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        record.content = record.content + content
        record.thinking = record.thinking + thinking
        ChatRepository.insertRecord(record)
    }
}
