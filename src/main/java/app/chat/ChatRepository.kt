/*
 * Stores chat records and opens the streaming dialog request whose replies update them.
 * startDialog saves two records and sends the message as JSON over OkHttp's server-sent events.
 * The listener's callbacks then grow, close or fail the second record, and each change is saved
 * again through insertRecord. The request runs on OkHttp's own threads, so startDialog returns
 * once both records are saved and the call is started. onResult is reached only through the error
 * callback.
 */
package app.chat

import android.util.Log
import androidx.room.CoroutinesRoom
import picture.util.AppDatabaseProvider
import chat.ChatSession
import app.database.DaoCallable
import app.device.DeviceIds
import app.network.ApiInterceptor
import app.scope.AppScopes
import app.user.UserRepository
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.database.BriraRixDatabase_Impl
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.sse.RealEventSource
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object ChatRepository {
    suspend fun insertRecord(record: ChatSession) {
        // Each save restamps updatedAt, so the stored time is that of the latest save.
        record.updatedAt = System.currentTimeMillis()
        val dao = AppDatabaseProvider.database().pageDao()
        // Runs the DAO callable, with 0 as its third argument, inside a Room transaction.
        CoroutinesRoom.execute(dao.db as BriraRixDatabase_Impl, true, DaoCallable(dao, record, 0))
    }

    suspend fun startDialog(
        prompt: String,
        data: Bot,
        messageId: String,
        ds: Boolean,
        isOnline: Boolean,
        onResult: (Int, String) -> Unit
    ) {
        val time = System.currentTimeMillis()
        val record = ChatSession(
            time, time, data.modelId, messageId, prompt, 2, false, time
        )
        insertRecord(record)

        // Adding one millisecond gives the reply a timestamp distinct from the first record's, for
        // example 1000 and 1001.
        val time1 = time + 1L
        val record1 = ChatSession(
            time1, time1, data.modelId, "", prompt, 1, true, time1
        )
        insertRecord(record1)

        // Each chunk is appended to the in-memory reply, and the whole record is saved again.
        // The stream's reader calls these in order: the reply changes there, only the saves run
        // later (saves launched on the pool could otherwise store the end before the last chunk).
        val onChunk: (String, String) -> Unit = { content, thinking ->
            record1.content = record1.content + content
            record1.thinking = record1.thinking + thinking
            AppScopes.scope.launch {
                insertRecord(record1)
            }
        }
        // A stream that reported an error (status 3) before closing keeps that status.
        val onClosed: () -> Unit = {
            if (record1.status == 1) record1.status = 2
            AppScopes.scope.launch {
                insertRecord(record1)
            }
        }
        // Kind 0 makes an error set the reply's status to 3, save it and pass the code and message
        // to onResult.
        val onError = ChatCallback(onResult, record1, 0)

        val deepSeek: Int = if (ds) 1 else 0

        val params = JSONObject().apply {
            put("userID", UserRepository.instance.currentUser().userId)
            put("udid", DeviceIds.udid())
            put("modelID", data.modelId)
            put("modelType", data.modelType)
            put("session", prompt)
            put("ds", deepSeek)
            // Online is 1 only when both ds and isOnline are true; ds=false with isOnline=true
            // sends 0.
            put("online", if (ds && isOnline) 1 else 0)
            put("content", JSONArray().apply {
                put(JSONObject().apply {
                    put("content", messageId)
                    put("dialogType", 1)
                })
            })
        }
        Log.e("CG", "startConnect 128 : $params")
        params.let { p ->
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()!!
            val requestBody: RequestBody = p.toString().toRequestBody(mediaType)
            val url = "https://api.example/pic/v3/dialog"
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Accept", "text/event-stream")
                .build()
            // 使用OkHttp的SSE实现
            RealEventSource(request, ChatEventListener(onChunk, onError, onClosed)).connect(sseClient)
        }
    }

    /**
     * The ten-minute read timeout lets a slow stream pause between events, and every dialog shares
     * this client.
     */
    val sseClient = OkHttpClient.Builder()
        .addInterceptor(ApiInterceptor())
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.MINUTES)
        .build()
}
