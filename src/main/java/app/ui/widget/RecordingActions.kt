package app.ui.widget

import androidx.compose.runtime.mutableLongStateOf
import app.me.settings.ThrottledAction
import com.brirarix.picture.ui.widget.TimerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * The timer of a recording, launched in the view model's scope by the record button's action:
 * [timerTickJob] until cancelled. [completion] is unused (the decompiled suspend lambda's slot).
 */
class TimerLoop(
    private val viewModel: TimerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = timerTickJob(viewModel)
}

/**
 * Starts a recording when [recordingRef] is false, stops it when true, then flips it: the record
 * button's action ([ThrottledAction] kind 2), whose own throttle the sheet's caller already did.
 * [onFinish] gets the WAV file's path when the recording ends.
 */
fun toggleRecording(recordingRef: Ref.BooleanRef, timerViewModel: TimerViewModel, onFinish: (String) -> Unit) {
    ThrottledAction("录音-" + recordingRef.element, mutableLongStateOf(0L), recordingRef, timerViewModel, onFinish, 2).invoke()
}
