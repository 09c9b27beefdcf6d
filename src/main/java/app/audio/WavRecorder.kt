package app.audio

import android.media.AudioRecord

import app.stream.WaveConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The voice recorder of the me page: the AudioRecord that reads the microphone, the format it was
 * opened with, and the WAV file the read loop writes. PictureUtils.finishWavRecording stops it and
 * writes the WAV header over the first 44 bytes of outputPath.
 */
class WavRecorder {
    var audioRecorder: AudioRecord? = null
    var waveConfig: WaveConfig = WaveConfig()
    var stateRunner: SilenceDetectionConfig? = null
    /** True while the read loop should keep reading. */
    var running: AtomicBoolean = AtomicBoolean(false)
    var paused: AtomicBoolean = AtomicBoolean(false)
    var mode: Int = 0
    var outputPath: String? = null
}
