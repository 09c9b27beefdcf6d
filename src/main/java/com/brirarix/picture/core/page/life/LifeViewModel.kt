package com.brirarix.picture.core.page.life

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.model.PhotoMotionType
import app.task.TaskLauncher
import app.task.TaskType
import java.util.UUID

/** 百变人生: the picked photo; create starts BAIBIANRENSHENG with the page's type. */
class LifeViewModel : ViewModel() {
    val imageUri = mutableStateOf<Uri?>(null)

    /** Starts the task; false (nothing started) while no photo is picked. */
    fun createTask(
        context: Context,
        type: PhotoMotionType,
        from: String,
        callback: Function3<*, *, *, *>,
    ): Boolean {
        val uri = imageUri.value ?: return false
        TaskLauncher.createTask(
            context,
            UUID.randomUUID().toString(),
            TaskType.BAIBIANRENSHENG,
            uri.toString(),
            mapOf("mode" to type.ordinal),
            from,
            callback,
        )
        return true
    }
}
