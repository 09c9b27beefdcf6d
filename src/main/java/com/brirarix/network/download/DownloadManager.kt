/*
 * Streams a URL to a file as a cold flow of DownloadState. Bytes go to a sibling .part file, a
 * Progress is emitted after each chunk read, and the .part file is renamed onto the target only
 * after the stream ends. Any failure, including a non-2xx status or a failed rename, is emitted as
 * Error instead of being thrown. The whole flow runs on the IO dispatcher.
 */
package com.brirarix.network.download

import com.brirarix.network.base.BaseHttpApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request
import java.io.File
import java.io.IOException

/** Downloads a result file through the backend client (placeholder hosts go to the base address). */
object DownloadManager {

    fun download(url: String, file: File): Flow<DownloadState> = flow {
        val request = Request.Builder().url(url).build()
        BaseHttpApiService.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("empty body for $url")
            // contentLength is -1 when the server sends no length, so Progress.total can be -1
            // while read keeps growing.
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            val tmp = File(file.path + ".part")
            var read = 0L
            body.byteStream().use { input ->
                tmp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        emit(DownloadState.Progress(read, total))
                    }
                }
            }
            if (!tmp.renameTo(file)) throw IOException("cannot move ${tmp.path} to ${file.path}")
        }
        emit(DownloadState.Success(file))
    }.catch { emit(DownloadState.Error(it)) }.flowOn(Dispatchers.IO)
}
