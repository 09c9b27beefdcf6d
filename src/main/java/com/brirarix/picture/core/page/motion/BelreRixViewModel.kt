package com.brirarix.picture.core.page.motion

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import app.data.MotionItem
import app.task.TaskType
import com.brirarix.picture.R

/**
 * The photo-motion page (照片动): the motion templates and the one picked. The picked motion's id
 * is the mode the picker screen sends with the task.
 */
class BelreRixViewModel : ViewModel() {
    /**
     * The motions of ZHAOPIANDONG, in mode order: hug, emoji, dance (the tasks its retry restarts).
     * The tree bundles one sample video, which each template previews.
     */
    val motionItems: List<MotionItem> =
        listOf(TaskType.IMAGE_HUG, TaskType.IMAGE_EMOJI, TaskType.IMAGE_DANCE).mapIndexed { index, type ->
            MotionItem(index, type.title.orEmpty(), R.raw.sample)
        }

    /** Index into [motionItems] of the picked motion; the grid previews it. */
    val selectedIndex = mutableIntStateOf(0)
}
