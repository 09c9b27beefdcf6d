package app.stream

import android.media.AudioRecord
import android.media.MediaRecorder
import app.audio.WavRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import picture.util.PictureUtils
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
// KMApplication is still left out of the build (README), so the plain Application hosts the test.
@Config(application = android.app.Application::class)
class RecordLoopTest {
    // The me page's recording: the read loop writes the file, stopping writes a WAV header that
    // carries the recorder's format.
    @Test
    fun recordingEndsAsAWavFileWithTheRecordersFormat() = runBlocking {
        val out = File.createTempFile("rec", ".wav")
        val rec = WavRecorder().apply {
            waveConfig = WaveConfig().apply { sampleRate = 16000; channelConfig = 16; audioFormat = 2 }
            outputPath = out.path
            audioRecorder = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, 16, 2,
                AudioRecord.getMinBufferSize(16000, 16, 2))
        }
        rec.audioRecorder!!.startRecording()
        PictureUtils.recorder = rec
        val job = GlobalScope.launch(Dispatchers.IO, block = RecordLoop(rec, null))
        while (!rec.running.get()) Thread.sleep(5)
        Thread.sleep(50)
        PictureUtils.finishWavRecording()
        job.join()

        val header = ByteBuffer.wrap(out.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(out.readBytes(), 0, 4))
        assertEquals("WAVE", String(out.readBytes(), 8, 4))
        assertEquals(1, header.getShort(22).toInt())     // mono
        assertEquals(16000, header.getInt(24))           // sample rate
        assertEquals(16, header.getShort(34).toInt())    // bits per sample
    }
}
