package app.task

import com.brirarix.network.core.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function3

@Suppress("UNCHECKED_CAST")
private fun Function3<*, *, *, *>.notify(state: String, historyId: String, message: String) {
    (this as Function3<Any?, Any?, Any?, Any?>).invoke(state, historyId, message)
}

/** Tells the screen, on the main thread, that the task's history row is being made. */
class InitTaskCoroutine(
    private val callback: Function3<*, *, *, *>,
    private val historyId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        callback.notify(TaskLauncher.STATE_START, historyId, "")
}

/** Tells the screen that the server refused the task, with the server's message. */
class ReportErrorCoroutine(
    private val callback: Function3<*, *, *, *>,
    private val result: HttpResult.Failure,
    private val historyId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        callback.notify(TaskLauncher.STATE_FAILED, historyId, result.message)
}

/** Tells the screen that the server has the task. */
class CreateHistoryCoroutine(
    private val callback: Function3<*, *, *, *>,
    private val historyId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        callback.notify(TaskLauncher.STATE_CREATED, historyId, "")
}

/** Tells the screen that the task failed before reaching the server (an input did not upload). */
class TaskFailedCoroutine(
    private val callback: Function3<*, *, *, *>,
    private val historyId: String,
    private val message: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        callback.notify(TaskLauncher.STATE_FAILED, historyId, message.orEmpty())
}
