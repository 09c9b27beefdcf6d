/*
 * Holds the shared history state: a handler on its own background looper, the set of entity ids
 * with downloads in flight, and helpers to persist entities and start downloads.
 */
package app.history

import android.os.HandlerThread
import android.util.Log
import androidx.collection.ArraySet
import com.brirarix.network.download.DownloadManager
import history.BottomSheetState
import picture.util.AppDatabaseProvider
import java.io.File

object HistoryManager {

    /**
     * The thread is started before looper is read, because a thread that has not been started has
     * no looper to hand to the handler.
     */
    val handler = HistoryHandler(HandlerThread("history").run {
        start()
        looper
    }, 1)
    val downloading = ArraySet<String>()

    suspend fun download(entity: BottomSheetState, url: String, isLocal: Boolean) {
        val taskId = entity.id
        // An id already in flight is skipped, so repeated refresh passes do not start parallel
        // downloads of one entity.
        if (taskId in downloading) return
        downloading.add(taskId)
        Log.d("History", "download start")
        val file = File(if (isLocal) entity.previewPath() else entity.filePath())
        // The call suspends until the download flow ends, and the collector removes the id on
        // success or error.
        DownloadManager.download(url, file).collect(
            DownloadStateCollector(
                entity = entity,
                taskId = taskId,
                data = url
            )
        )
    }

    suspend fun insertEntity(entity: BottomSheetState) {
        AppDatabaseProvider.database().wordDao().insert(entity)
    }
}
