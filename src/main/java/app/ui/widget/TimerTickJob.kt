/*
 * After one second, adds one to elapsedSeconds each second and stops recording once it exceeds 60,
 * until the coroutine is cancelled.
 */
package app.ui.widget

import com.brirarix.picture.ui.widget.TimerViewModel
import kotlinx.coroutines.delay

suspend fun timerTickJob(viewModel: TimerViewModel) {
    delay(1000)
    while (true) {
        viewModel.elapsedSeconds.value = viewModel.elapsedSeconds.value + 1
        if (viewModel.elapsedSeconds.value > 60 && viewModel.isRecording.value) {
            viewModel.stopRecording()
        }
        delay(1000)
    }
}
