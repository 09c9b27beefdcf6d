package com.brirarix.picture.ui.widget

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import picture.util.PictureUtils

/**
 * State of the voice recorder sheet (`RecorderSheet`): whether a recording runs, its elapsed
 * seconds (ticked by `TimerLoop`), the WAV file it writes and who is told its path when it ends.
 * The record button's action (`ThrottledAction` kind 2) starts the recorder and the timer.
 */
class TimerViewModel : ViewModel() {
    val elapsedSeconds = MutableStateFlow(0)
    val isRecording = mutableStateOf(false)

    /** While true a start tap does nothing. */
    val locked = mutableStateOf(false)

    /** The WAV file of the recordings; made on the first start and kept for the later ones. */
    var filePath: String? = null

    /** The running timer. */
    var job: Job? = null

    /** Gets the file's path when a recording ends. */
    var onFinished: ((String) -> Unit)? = null

    /**
     * Ends a running recording: stops the timer, finishes the WAV file, resets the seconds and
     * hands the file's path to [onFinished]. Does nothing when no recording runs.
     */
    fun stopRecording() {
        if (!isRecording.value) return
        isRecording.value = false
        job?.cancel()
        job = null
        PictureUtils.finishWavRecording()
        elapsedSeconds.value = 0
        filePath?.let { onFinished?.invoke(it) }
    }
}
