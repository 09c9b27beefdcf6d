package app.task

import androidx.compose.runtime.MutableState

/**
 * What the create buttons (app/ui/widget/KmWidget.kt) hand to a screen's create step, which passes
 * it on to [TaskLauncher.createTask] as its `(state, historyId, message)` callback: the loading
 * dialog shows from [TaskLauncher.STATE_START] until the server answers, a refusal
 * ([TaskLauncher.STATE_FAILED]) goes to the button's message dialog. The task's progress and
 * result are then on the result screen of its history row (the Me tab's history opens it).
 */
class TaskCreateCallback(
    private val uploading: MutableState<Boolean>,
    private val onError: (String) -> Unit,
) : (String, String, String) -> Unit {
    override fun invoke(state: String, historyId: String, message: String) {
        when (state) {
            TaskLauncher.STATE_START -> uploading.value = true
            TaskLauncher.STATE_FAILED -> {
                uploading.value = false
                onError(message)
            }
            TaskLauncher.STATE_CREATED -> uploading.value = false
        }
    }
}
