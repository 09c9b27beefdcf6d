package app.data

import androidx.annotation.RawRes

/**
 * One photo-motion template: [id] is the motion mode sent with the task (`{mode: id}`), [title] the
 * option label, [videoResId] the bundled preview video played in the grid.
 */
data class MotionItem(
    val id: Int,
    val title: String,
    @RawRes val videoResId: Int,
)
