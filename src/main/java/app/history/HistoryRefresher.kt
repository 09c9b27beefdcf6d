/*
 * Polls the server for each stored history entry awaiting refresh and writes back progress, size
 * and status. Status 3 with a URL stores the entry and starts its download in the given scope.
 * Status 4 stores a failure message. After a non-empty pass, the next poll is scheduled through
 * HistoryManager.handler.
 */
package app.history

import android.util.Log
import app.api.ApiClient
import app.tracking2.EventType
import app.tracking2.TrackBean
import com.brirarix.network.core.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import history.BottomSheetState
import picture.util.AppDatabaseProvider

class HistoryRefresher {
    suspend fun refresh(scope: CoroutineScope) {
        val list = AppDatabaseProvider.database().wordDao().queryRefreshList()
        Log.i("History", "History list=$list")
        // A null list returns before scheduling, so no follow-up poll is posted.
        list ?: return
        for (entity in list) {
            Log.d("History", "fetch history=$entity")
            // Entries already downloading are left to DownloadStateCollector, which writes their
            // final status.
            if (entity.id in HistoryManager.downloading)
                continue
            if (entity.taskId.isEmpty()) {
                continue
            }
            // The pause comes before each request that passes the checks, so five pending entries
            // take at least ten seconds.
            delay(2000)
            val result = ApiClient.apiService().fetchTaskInfo(entity.taskId)
            Log.d("History", "history progress=$result")
            if (result is HttpResult.Success) {
                val data = result.data
                // A missing progress value is stored as -1.
                entity.progress = data.progress ?: -1
                entity.size = data.size
                val url = data.url
                if (data.status == 3 && !url.isNullOrEmpty()) { // 下载
                    entity.status = 3
                    HistoryManager.insertEntity(entity)
                    TrackBean.track(
                        TrackBean(
                            eventType = EventType.EVENT,
                            eventName = "save_history",
                            properties = mapOf(
                                Pair("type", entity.type),
                                Pair("msg", entity.msg),
                                Pair("history_id", entity.id),
                                Pair("task_id", entity.taskId),
                                Pair("status", entity.status),
                            )
                        )
                    )
                    // The download is launched rather than awaited, so the loop goes on polling
                    // other entries while it runs. A type of 1 writes to the preview path.
                    scope.launch { HistoryManager.download(entity, url, data.type == 1) }
                } else if (data.status == 4) {
                    entity.status = 4
                    // The server message is used unless it is null or empty; otherwise the fixed
                    // failure text is stored.
                    entity.msg = data.msg.takeUnless { it.isNullOrEmpty() } ?: "照片生成失败，请稍后再试"
                    HistoryManager.insertEntity(entity)
                    TrackBean.track(
                        TrackBean(
                            EventType.EVENT,
                            "result_error",
                            properties = mapOf(
                                Pair("type", entity.type),
                                Pair("task_id", entity.taskId),
                                Pair("history_id", entity.id),
                                Pair("code", 4),
                                Pair("msg", entity.msg),
                            )
                        )
                    )
                } else if (data.status != entity.status) {
                    entity.status = data.status
                    HistoryManager.insertEntity(entity)
                } else {
                    // The row is written even when the status is unchanged, so the new progress
                    // and size are saved.
                    HistoryManager.insertEntity(entity)
                }
            }
        }
        if (list.isNotEmpty()) {
            // Any non-empty list, even one where every entry was skipped, schedules another
            // message 1 in ten seconds.
            HistoryManager.handler.sendEmptyMessageDelayed(1, 10_000)
        }
    }
}
