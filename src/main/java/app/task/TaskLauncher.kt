package app.task

import android.content.Context
import android.util.Log
import app.scope.AppScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts generation tasks. [createTask] runs the pipeline of CreateTaskCoroutine.kt on a
 * process-wide scope, so a task goes on when the screen that started it is left.
 *
 * The screen hears of the task through its `(state, historyId, message)` callback, on the main
 * thread: [STATE_START] when the history row is about to be made (uploads follow),
 * [STATE_FAILED] with the server's message when the create call fails (or with the history
 * row's message when an input did not upload), [STATE_CREATED] once the
 * server has the task (the result screen follows it by history id).
 */
object TaskLauncher {
    const val STATE_START = "start"
    const val STATE_FAILED = "failed"
    const val STATE_CREATED = "created"

    /**
     * [originUrl]: the main input (a content or file uri; "" for none), [secondUrl]: a second
     * picture, [details]: the options of the task type (read by createTask), [from]: the page or
     * entry that started it.
     */
    fun createTask(
        context: Context,
        taskId: String,
        taskType: TaskType,
        originUrl: String,
        details: Map<String, Any?>?,
        from: String,
        onTaskCreateCallback: Function<*>,
        secondUrl: String? = null,
    ) {
        Log.d("OSS", "开始任务:${taskType.key} from=$from ${context.packageName}")
        AppScopes.launch(Dispatchers.IO) {
            (onTaskCreateCallback as kotlin.jvm.functions.Function3<*, *, *, *>).createTask(taskId, taskType, originUrl, secondUrl, details)
        }
    }
}
