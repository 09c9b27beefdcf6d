/*
 * Reacts to download progress for one history entity. On success it stores the entity with status
 * 100, reports a save_history event and frees its slot in HistoryManager.downloading. On failure
 * it frees the slot and reports the error together with the download URL passed in as data.
 */
package app.history

import android.util.Log
import app.tracking2.EventType
import app.tracking2.TrackBean
import com.brirarix.network.download.DownloadState
import history.BottomSheetState
import kotlinx.coroutines.flow.FlowCollector
import picture.util.MediaStoreWriter

/**
 * taskId is the key held in HistoryManager.downloading, which HistoryManager.download fills from
 * entity.id rather than entity.taskId.
 */
class DownloadStateCollector(
    private val entity: BottomSheetState,
    private val taskId: String,
    private val data :String
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        handleDownloadState(value)
    }

    private suspend fun handleDownloadState(downloadState: DownloadState) {
        when (downloadState) {
            is DownloadState.Success -> {
                // Status is set before the insert, so the stored row and the tracked status
                // property both read 100.
                entity.status = 100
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
                Log.d("History", "download success=$entity")
                // The slot is released only after the row is written, so HistoryRefresher, which
                // skips ids in downloading, cannot poll the entity while it still holds the older
                // status.
                HistoryManager.downloading.remove(taskId)
            }

            is DownloadState.Error -> {
                Log.d("History", "download failed=$entity")
                HistoryManager.downloading.remove(taskId)
                // The id is released first, so a failed download can be retried by a later refresh
                // pass.
                val msg = MediaStoreWriter.throwableToString(downloadState.throwable)
                TrackBean.track(
                    TrackBean(
                        eventType = EventType.EVENT,
                        eventName = "third_download_error",
                        properties = mapOf(
                            Pair("type", entity.type),
                            Pair("msg", msg),
                            Pair("history_id", entity.id),
                            Pair("task_id", entity.taskId),
                            Pair("data", data),
                        )
                    )
                )
            }

            else -> {
            }

        }
    }
}
