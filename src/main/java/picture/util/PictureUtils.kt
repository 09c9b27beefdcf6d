/*
 * Process-wide helpers kept as mutable static fields: the process name and the files and cache
 * directories are computed once and cached, and recorder holds the WAV recording that
 * finishWavRecording ends. Cache paths build on cacheDirectory, which falls back from external to
 * internal storage and appends a fixed folder. finishWavRecording stops and releases the recorder,
 * then rewrites the first 44 bytes of the output file with a header sized from the final file
 * length, and clears recorder so later calls do nothing.
 */
package picture.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Build
import android.os.Process
import android.text.TextUtils

import encoding.AudioEncodings
import app.audio.WavRecorder

import com.brirarix.picture.KMApplication

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigDecimal
import java.util.LinkedHashSet

object PictureUtils {
    @JvmField
    var recorder: WavRecorder? = null

    @JvmStatic
    fun mergeCollections(src: Collection<Any?>?, merges: Collection<Any?>) =
        if (merges.isEmpty()) {
            src
        } else if (src == null) {
            merges
        } else if (src is LinkedHashSet<Any?>) {
            src.addAll(merges)
            src
        } else {
            val plus = LinkedHashSet(src)
            plus.addAll(merges)
            plus
        }
    @JvmField
    var processName: String? = null
    @JvmStatic
    fun getProcessName(context: Context?): String? {
        // Sources are tried in order, stopping at the first non-empty name: the cached field,
        // Application.getProcessName on API 28 and up, /proc/<pid>/cmdline, then ActivityManager.
        if (!TextUtils.isEmpty(processName)) {
            return processName
        }
        var procName: String? = null

        //android p 的新方法
        if (Build.VERSION.SDK_INT >= 28) {
            procName = Application.getProcessName()
        }
        if (!TextUtils.isEmpty(procName)) {
            processName = procName
            return procName
        }
        // 1)通过/proc文件读取
        val pid = Process.myPid()
        val procPath = "/proc/${pid}/cmdline"
        var fs: FileInputStream? = null
        var buffer: ByteArray? = ByteArray(1024)
        var rlen = 0
        try {
            fs = FileInputStream(procPath)
            // Reads at most 1024 bytes; any open or read failure is swallowed, leaving rlen 0 so
            // this source is skipped.
            rlen = fs.read(buffer)
        } catch (ignored: Exception) {
        } finally {
            try {
                fs?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (rlen > 0) {
            // The predicate drops every character up to and including space at either end, which
            // also strips NUL bytes from the command line.
            procName = String(buffer!!, 0, rlen).trim { it <= ' ' }
        }
        if (!TextUtils.isEmpty(procName)) {
            processName = procName
            return procName
        }

        // 2)通过ActivityManager查询
        if (context != null) {
            val mypid = Process.myPid()
            with(context) {
                val activityManager = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
                activityManager?.let { manager ->
                    val processes = manager.runningAppProcesses
                    if (processes != null) {
                        // Takes the first entry whose pid matches; with no match procName stays as
                        // it was.
                        processes.firstOrNull {
                            (it != null && it.pid == mypid)
                        }.apply {
                            this?.let {
                                procName = it.processName
                            }
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(procName)) {
            procName?.let {
                processName = it
                return it
            }
            return null
        }
        return processName
    }
    @JvmField
    var filesDir: String? = null
    @JvmField
    var cacheDir: String? = null
    @JvmStatic
    val cacheDirectory: String
        get() {
            // Computed on first use and then reused; filesDir is resolved only if no earlier call
            // or caller has set it.
            if (null == cacheDir || cacheDir!!.isEmpty()) {
                val path: StringBuilder = StringBuilder()
                if (null == filesDir || filesDir!!.isEmpty()) {
                    val application = KMApplication.instance
                    val context: Context = application
                    var extFile: File? = context.getExternalFilesDir("")
                    // getExternalFilesDir can return null, so the internal files directory is used
                    // instead.
                    if (extFile == null) {
                        extFile = context.filesDir
                    }
                    if (extFile != null && !extFile!!.exists()) {
                        extFile!!.mkdirs()
                    }
                    filesDir = extFile!!.absolutePath
                }
                // With filesDir /x/files this yields /x/files/lumora, and the getter returns
                // /x/files/lumora/ with a trailing separator.
                path.append(filesDir + File.separator).append("lumora")
                cacheDir = path.toString()
            }
            return cacheDir + File.separator
        }
    @JvmStatic
    fun createStrokePaint(outlineWidth: Float, strokeColor: Int): Paint? {
        var strokePaint: Paint? = null
        // Zero or negative width returns null rather than a paint.
        if (outlineWidth > 0) {
            strokePaint = Paint()
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = outlineWidth
            strokePaint.style = Paint.Style.STROKE
            strokePaint.isAntiAlias = true
        }
        return strokePaint
    }
    @JvmStatic
    fun getPictureCachePath(name: String): String {
        // cacheDirectory already ends in a separator, so a.png maps to <cache>picture/cache/a.png;
        // these subfolders are not created here.
        return "${cacheDirectory}picture${File.separator}cache${File.separator}$name"
    }
    @JvmStatic
    fun <T> lazyOfMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
        lazy(mode, initializer)
    /**
     * SYNCHRONIZED takes a lock so the initializer runs at most once even with concurrent first
     * access.
     */
    @JvmStatic
    fun <T> lazySynchronized(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap) {
        // Checking isRecycled first skips recycling the same bitmap twice.
        if (bitmap.isRecycled) {
            return
        }
        bitmap.recycle()
    }
    @JvmStatic
    fun finishWavRecording() {
        val recorder: WavRecorder = recorder ?: return
        // Only an initialized AudioRecord is stopped and its file header rewritten; in every case
        // recorder is cleared at the end.
        if (recorder.audioRecorder?.state == AudioRecord.STATE_INITIALIZED) {
            recorder.audioRecorder?.stop()
            recorder.audioRecorder?.release()
            recorder.running.set(false)
            recorder.paused.set(false)

            BigDecimal.ZERO.apply {
                val path = recorder.outputPath!!
                val waveConfig = recorder.waveConfig
                //determine length of the file and then
                // set it to the appropriate wav header fields.
                val dataLength = FileInputStream(File(path)).use { it.channel.size() } - 44
                val riffLength = 36 + dataLength
                // Any channel config other than mono counts as two channels.
                val channels = if (waveConfig.channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
                val sampleRate = waveConfig.sampleRate.toLong()
                val byteRate =
                    (AudioEncodings.bitsPerSample(waveConfig.audioFormat) * waveConfig.sampleRate * channels / 8).toLong()
                val bitsPerSample = AudioEncodings.bitsPerSample(waveConfig.audioFormat)
                val isFloat = waveConfig.audioFormat == AudioFormat.ENCODING_PCM_FLOAT
                // Each 32-bit field is split little-endian, low byte first, by shifting and
                // masking with 0xff.
                val header = byteArrayOf(
                    // "RIFF"
                    82, 73, 70, 70,
                    (riffLength and 0xffL).toByte(), (riffLength shr 8 and 0xffL).toByte(),
                    (riffLength shr 16 and 0xffL).toByte(), (riffLength shr 24 and 0xffL).toByte(),
                    // "WAVE" "fmt "
                    87, 65, 86, 69, 102, 109, 116, 32,
                    16, 0, 0, 0,
                    // format tag: 3 = IEEE float, 1 = PCM
                    (if (isFloat) 3 else 1).toByte(), 0,
                    channels.toByte(), 0,
                    (sampleRate and 0xffL).toByte(), (sampleRate shr 8 and 0xffL).toByte(),
                    (sampleRate shr 16 and 0xffL).toByte(), (sampleRate shr 24 and 0xffL).toByte(),
                    (byteRate and 0xffL).toByte(), (byteRate shr 8 and 0xffL).toByte(),
                    (byteRate shr 16 and 0xffL).toByte(), (byteRate shr 24 and 0xffL).toByte(),
                    (channels * bitsPerSample / 8).toByte(), 0,
                    bitsPerSample.toByte(), 0,
                    // "data"
                    100, 97, 116, 97,
                    (dataLength and 0xffL).toByte(), (dataLength shr 8 and 0xffL).toByte(),
                    (dataLength shr 16 and 0xffL).toByte(), (dataLength shr 24 and 0xffL).toByte(),
                )
                val file = RandomAccessFile(File(path), "rw")
                // Writing at offset 0 in rw mode overwrites only the first 44 bytes and keeps the
                // audio data after them.
                file.seek(0L)
                file.write(header)
                file.close()
            }
        }
        this.recorder = null
    }
}
