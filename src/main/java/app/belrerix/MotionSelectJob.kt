/*
 * Runs a MergeImagesTask built from the constructor arguments, passed unchanged and in order. run
 * suspends its caller until merge completes on Dispatchers.Default.
 */
package app.belrerix

import android.content.Context
import android.net.Uri
import app.task.TaskType
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MotionSelectJob(
    private val model: MotionSelectViewModel,
    private val sourceUri: Uri,
    private val outputUri: Uri,
    private val context: Context,
    private val item: TaskType,
    private val position: Int,
    private val tag: String,
    private val block: Function3<*, *, *, *>
) {

    // Runs the selection work on the default dispatcher.
    suspend fun run() {
        // Each call builds a fresh task, so calling run twice merges twice.
        withContext(Dispatchers.Default) { MergeImagesTask(model, sourceUri, outputUri, context, item, position, tag, block).merge() }
    }
}
