/*
 * Copies the file at sourcePath as a suspend block run in a coroutine scope, choosing the route by
 * SDK level. On API 29 and above the input stream is handed to MediaStoreWriter under a Downloads
 * subfolder. On older levels the bytes are copied directly to destPath. Errors on both paths are
 * logged and swallowed, and each stream is closed in a finally block so it is released even after
 * a failure.
 */
package app.filecopy

import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import picture.util.MediaStoreWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

// Copies sourcePath into Downloads through MediaStore on API 29+, otherwise to destPath
// (renamed with a timestamp when that file already exists).
class CopyFileToDownloads(
    private val sourcePath: String,
    private val context: Context,
    private val fileName: String,
    private val destPath: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (Build.VERSION.SDK_INT >= 29) {
            var file: FileInputStream? = null
            try {
                val fromFile: File = File(sourcePath)
                file = FileInputStream(sourcePath)
                // The relative path is Downloads plus "/km_" plus the last dot-separated part of
                // the literal, which gives Downloads/km_picture. The saved name keeps the source's
                // extension; for example, fileName "a" with source "x.png" gives "a.png".
                MediaStoreWriter.saveToMediaStore(context, java.lang.StringBuilder().append(Environment.DIRECTORY_DOWNLOADS).append("/km_").append("com.example.picture".split(".").last()).toString(), "$fileName.${fromFile.extension}", file)
            } catch (e: java.lang.Exception) {
                Log.w("File", "Copy failed 10+", e)
            } finally {
                try {
                    file?.close()
                } catch (e2: java.lang.Exception) {
                    e2.printStackTrace()
                }
            }
            // Returning here stops the direct file copy below from also running on API 29 and
            // above.
            return
        }
        var fileInputStream: FileInputStream? = null
        var fromFileOutputStream: FileOutputStream? = null
        try {
            var destName = destPath
            val toFile: File = File(destName)
            if (toFile.exists()) {
                // For an existing /d/pic.jpg this builds /d/pic<millis>.jpg; with no extension, no
                // dot is added. If the file has no parent, the method returns without copying.
                destName = java.lang.StringBuilder().append(toFile.parent ?: return).append(File.separator).append(toFile.nameWithoutExtension).append(System.currentTimeMillis()).append(if (toFile.extension.isEmpty()) "" else "." + toFile.extension).toString()
                Log.d("File", "Copy file exist, rename to $destName")
            }
            fileInputStream = FileInputStream(sourcePath)
            fromFileOutputStream = FileOutputStream(destName)
            val buffer = ByteArray(1024)
            while (true) {
                val byteCount: Int = fileInputStream.read(buffer)
                // read returns -1 at end of stream, which ends the loop after the last chunk is
                // written.
                if (byteCount <= 0) {
                    break
                } else {
                    fromFileOutputStream.write(buffer, 0, byteCount)
                }
            }
        } catch (e3: java.lang.Exception) {
            Log.w("File", "Copy failed", e3)
        } finally {
            try {
                fileInputStream?.close()
            } catch (e4: java.lang.Exception) {
                e4.printStackTrace()
            }
            // The output stream is closed in its own try, so it still closes even when closing the
            // input threw.
            try {
                fromFileOutputStream?.close()
            } catch (e4: java.lang.Exception) {
                e4.printStackTrace()
            }
        }
    }
}
