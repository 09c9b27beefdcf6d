package save

import android.content.Context
import android.os.Environment
import app.filecopy.CopyFileToDownloads
import history.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Saves a task's downloaded result into Downloads/km_picture, named after the history row
 * (a result made on the device is saved in its place when there is one).
 */
class SaveResultBlock(
    private val entity: BottomSheetState,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preview = File(entity.previewPath())
        val source = if (preview.exists()) preview else File(entity.filePath())
        val fileName = "km_" + entity.id
        val dest = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "km_picture/$fileName.${source.extension}"
        )
        dest.parentFile?.mkdirs()
        withContext(Dispatchers.IO, CopyFileToDownloads(source.path, context, fileName, dest.path))
    }
}
