/*
 * Reads server-sent events from a chat stream and turns each one into a call on the supplied
 * callbacks. Every non-empty event is parsed as a ChatResponse. Code 0 yields one onChunk with the
 * joined content and thinking text, while any other code, an unparsable body or a stream failure
 * goes to onError. A normal close only calls onClosed.
 */
package app.chat

import android.util.Log
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.picture.core.data.chat.ChatRespItem
import com.brirarix.picture.core.data.chat.ChatResponse
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class ChatEventListener(
    val onChunk: (String, String) -> Unit,
    val onError: ChatCallback,
    val onClosed: () -> Unit
) : EventSourceListener() {

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        super.onEvent(eventSource, id, type, data)
        if (data.isNotEmpty()) {
            try {
                // Parse errors are caught here so they become the null case below instead of
                // reaching the outer catch.
                val response: ChatResponse? = {
                    try {
                        MoshiUtils.moshiBuild.adapter(ChatResponse::class.java).fromJson(data)
                    } catch (e: Exception) {
                        e.printStackTrace()

                        null
                    }
                }.invoke()

                if (response != null) {
                    if (response.code == 0) {
                        var str = ""
                        var think = ""
                        // Items are concatenated in order, and an item without thinking or content
                        // adds nothing, so a chunk may be two empty strings.
                        for (value in response.data) {
                            Log.e("CG", "onEvent 156 : $value")
                            value.thinking?.let { thinking ->
                                think += thinking
                            }
                            value.content?.let { content ->
                                str += content
                            }
                        }

                        onChunk(str, think)
                    } else {
                        // A missing code becomes -1 and a missing message a fixed text.
                        onError(response.code ?: -1, response.msg ?: "与服务器连接断开")
                    }
                } else {
                    onError(-1, "与服务器连接断开")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        super.onFailure(eventSource, t, response)
        // Failures are reported whether they carry a throwable or just a response (an HTTP error
        // status); no onClosed follows either.
        onError(-1, "与服务器连接中断")
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
    }

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        onClosed.invoke()
    }
}
