package app.ui

import app.media.PageViewState
import mediapicker.MediaResource

/**
 * Hands the preview resource at [id] to the page's item click callback.
 */
internal class PreviewPageClickAction(val pageViewState: PageViewState, val previewResources: List<MediaResource>, val id: Int) : () -> Any {

    override fun invoke(): Any {
        // id must be a valid index into previewResources, or the click throws
        // IndexOutOfBoundsException.
        pageViewState.onItemClick(previewResources[id])
        return Unit
    }
}
