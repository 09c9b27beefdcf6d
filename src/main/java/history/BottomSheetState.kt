package history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.reflect.ActivityThreadHelper
import app.task.TaskType
import java.io.File

/**
 * One generation task in the local history (table `history`). Status 1 is a new task, 3 a result
 * ready to download, 4 failed and 100 downloaded; the history poll keeps asking the server about
 * every task that is neither failed nor downloaded.
 */
@Entity(tableName = "history")
class BottomSheetState(
    @JvmField @PrimaryKey @ColumnInfo(name = "id") var id: String,
    @JvmField @ColumnInfo(name = "task_id") var taskId: String,
    @JvmField @ColumnInfo(name = "type") var type: String,
    @JvmField @ColumnInfo(name = "last_update") var lastUpdate: Long,
    @JvmField @ColumnInfo(name = "status") var status: Int,
    @JvmField @ColumnInfo(name = "err_msg") var msg: String?,
    @JvmField @ColumnInfo(name = "wait_time") var waitTime: Int,
    @JvmField @ColumnInfo(name = "wait_desc") var waitDesc: String?,
    @JvmField @ColumnInfo(name = "img_count") var imgCount: Int,
    @JvmField @ColumnInfo(name = "prompt") var prompt: String?,
) {
    /** Server progress of the last poll, -1 when the server sent none; not stored. */
    @Ignore
    var progress: Int = 0

    /** Size in bytes of the result, from the last poll; not stored. */
    @Ignore
    var size: Long = 0L

    /** The picture the task was created from. */
    fun originPath(): String = File(historyDir(), "${id}_origin.jpg").path

    /** The downloaded result. */
    fun filePath(): String = File(historyDir(), "$id.jpg").path

    /** A result produced on the device, downloaded instead of the remote result. */
    fun previewPath(): String = File(historyDir(), "${id}_preview.jpg").path

    /** The feature the task belongs to (its [type] is the feature's key). */
    fun taskType(): TaskType = TaskType.fromComponent(type)

    /** The name the task's main picture is uploaded under. */
    fun remoteKey(): String = "before_$id.jpg"

    fun isFinished(): Boolean = status == 100 || status == 4

    /** The feature the entry was made with, as the history grid shows it. */
    fun template(): TaskType = taskType()

    /** The result picture: the on-device result when there is one, else the downloaded one. */
    fun resultImageUrl(): String = if (File(previewPath()).exists()) previewPath() else filePath()

    /** The on-device preview of an unfinished entry. */
    fun previewUrl(): String = previewPath()

    /** The downloaded result video: HistoryManager stores a video result (type 1) at the preview path. */
    fun resultVideoUrl(): String = resultImageUrl()

    override fun toString(): String =
        "BottomSheetState(id=$id, taskId=$taskId, type=$type, lastUpdate=$lastUpdate, status=$status, " +
            "msg=$msg, waitTime=$waitTime, waitDesc=$waitDesc, imgCount=$imgCount, prompt=$prompt, " +
            "progress=$progress, size=$size)"

    private fun historyDir(): File =
        File(ActivityThreadHelper.currentApplication().filesDir, "history").apply { mkdirs() }
}
