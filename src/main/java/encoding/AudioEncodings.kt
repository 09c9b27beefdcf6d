package encoding

import android.media.AudioFormat

/** Sizes of Android's PCM encodings, for the WAV header the recorder writes. */
object AudioEncodings {
    /**
     * Bits per sample of an AudioFormat PCM encoding: 8 for ENCODING_PCM_8BIT, 16 for
     * ENCODING_PCM_16BIT (and ENCODING_DEFAULT, which AudioRecord records as 16-bit), 24 for
     * ENCODING_PCM_24BIT_PACKED, 32 for ENCODING_PCM_32BIT and ENCODING_PCM_FLOAT. Any other
     * encoding throws IllegalArgumentException.
     */
    @JvmStatic
    fun bitsPerSample(encoding: Int): Int = when (encoding) {
        AudioFormat.ENCODING_PCM_8BIT -> 8
        AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_DEFAULT -> 16
        AudioFormat.ENCODING_PCM_24BIT_PACKED -> 24
        AudioFormat.ENCODING_PCM_32BIT, AudioFormat.ENCODING_PCM_FLOAT -> 32
        else -> throw IllegalArgumentException("Unsupported audio encoding $encoding")
    }
}
