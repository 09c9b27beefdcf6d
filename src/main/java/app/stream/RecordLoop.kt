package app.stream

import android.media.AudioFormat
import app.audio.WavRecorder
import kotlinx.coroutines.CoroutineScope
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.Continuation

/**
 * The recorder's read loop (launched by ThrottledAction kind 2 on Dispatchers.IO): reads the
 * microphone while [WavRecorder.running] holds and appends the samples to outputPath after a
 * 44-byte space that PictureUtils.finishWavRecording fills with the WAV header. Reads are skipped
 * while paused; the loop ends when the recorder is stopped or a read fails.
 */
class RecordLoop(
    private val recorder: WavRecorder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val record = recorder.audioRecorder ?: return
        val config = recorder.waveConfig
        val bufferSize = android.media.AudioRecord.getMinBufferSize(
            config.sampleRate, config.channelConfig, config.audioFormat
        ).coerceAtLeast(1024)
        recorder.running.set(true)
        FileOutputStream(recorder.outputPath!!).use { out ->
            out.write(ByteArray(44))
            if (config.audioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
                val floats = FloatArray(bufferSize / 4)
                val bytes = ByteBuffer.allocate(floats.size * 4).order(ByteOrder.LITTLE_ENDIAN)
                while (recorder.running.get()) {
                    val n = record.read(floats, 0, floats.size, android.media.AudioRecord.READ_BLOCKING)
                    if (n < 0) break
                    if (recorder.paused.get() || n == 0) continue
                    bytes.clear()
                    for (i in 0 until n) bytes.putFloat(floats[i])
                    out.write(bytes.array(), 0, n * 4)
                }
            } else {
                val buffer = ByteArray(bufferSize)
                while (recorder.running.get()) {
                    val n = record.read(buffer, 0, buffer.size)
                    if (n < 0) break
                    if (recorder.paused.get() || n == 0) continue
                    out.write(buffer, 0, n)
                }
            }
        }
    }
}
