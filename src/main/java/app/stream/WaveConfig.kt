package app.stream

import android.media.AudioFormat

/**
 * The format the me page's recorder opens the microphone with: WavRecorder keeps it,
 * PictureUtils.finishWavRecording writes it into the WAV header and CommonUtils sizes durations
 * with it. Values are AudioRecord's (sample rate in Hz, AudioFormat channel mask and encoding).
 */
class WaveConfig(
    var sampleRate: Int = 44100,
    var channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    var audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
)
