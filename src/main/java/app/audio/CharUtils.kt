package app.audio

import android.media.AudioFormat

/** Audio format helpers of the recorder's duration sums. */
object CharUtils {
    /**
     * The number of channels a recording channel config carries: 1 for CHANNEL_IN_MONO, 2 for any
     * other config, as the WAV header the recorder writes (PictureUtils.finishWavRecording) counts them.
     */
    @JvmStatic
    fun channelCount(channelConfig: Int): Int = if (channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
}
