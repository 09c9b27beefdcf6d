package com.brirarix.network.download

/** Progress of a [DownloadManager.download]: bytes so far, then Success or Error. */
sealed class DownloadState {
    data class Progress(val read: Long, val total: Long) : DownloadState()
    data class Success(val file: java.io.File) : DownloadState()
    data class Error(val throwable: Throwable) : DownloadState()
}
