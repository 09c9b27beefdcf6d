package com.brirarix.picture.core.data.task

import com.brirarix.network.utils.int
import com.brirarix.network.utils.jsonObject
import com.brirarix.network.utils.long
import com.brirarix.network.utils.string

/**
 * A generation task's state: status 1 queued, 2 running, 3 done ([url] is the result), 4 failed
 * ([msg] says why); progress in percent; type 1 when the result is a video.
 */
data class TaskInfo(
    val status: Int,
    val progress: Int?,
    val size: Long,
    val url: String?,
    val msg: String?,
    val type: Int,
) {
    companion object {
        fun fromJson(value: Any?): TaskInfo = value.jsonObject().let {
            TaskInfo(
                status = it.int("status") ?: 0,
                progress = it.int("progress"),
                size = it.long("size") ?: 0L,
                url = it.string("url"),
                msg = it.string("msg"),
                type = it.int("type") ?: 0,
            )
        }
    }
}
