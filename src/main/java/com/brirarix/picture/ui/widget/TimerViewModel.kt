package com.brirarix.picture.ui.widget

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import picture.util.PictureUtils

/**
 * The voice recorder sheet (RecorderSheet): whether it records, the seconds recorded (the timer
 * job ticks them, and stops the recording past a minute), the WAV file in the cache, and where the
 * finished recording goes.
 */
class TimerViewModel : ViewModel() {
    val isRecording = mutableStateOf(false)

    /** Set while a start must not begin a new recording. */
    val locked = mutableStateOf(false)

    val elapsedSeconds = MutableStateFlow(0)

    /** The WAV file; made once and reused by later recordings. */
    var filePath: String? = null

    /** The ticking timer of the current recording. */
    var job: Job? = null

    /** Receives the recorded file when the user stops. */
    var onFinished: ((String) -> Unit)? = null

    /** Ends the recording: the recorder stops and writes the WAV header; the timer stops. */
    fun stopRecording() {
        isRecording.value = false
        job?.cancel()
        job = null
        PictureUtils.finishWavRecording()
    }

    /** The user's stop: ends the recording and hands the file on. */
    fun stop() {
        stopRecording()
        elapsedSeconds.value = 0
        filePath?.let { onFinished?.invoke(it) }
    }
}
