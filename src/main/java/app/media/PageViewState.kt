package app.media

import mediapicker.ImageEngine
import mediapicker.MediaResource

/**
 * The picker's full-screen preview: shown while [visible] (back then closes it through [onBack],
 * as does the bar's left text), the [pages] it swipes through starting at [initialPage], drawn
 * with [pageConfig]; the picks so far ([selectedItems], at most [bottomBarState]) and the bar's
 * confirm text [actionText], tappable when [actionEnabled]. [onItemClick] picks or unpicks a page's
 * item.
 */
data class PageViewState(
    val visible: Boolean,
    val initialPage: Int,
    val bottomBarState: Int,
    val actionText: String,
    val actionEnabled: Boolean,
    val pages: List<MediaResource>,
    val selectedItems: List<MediaResource>,
    val pageConfig: ImageEngine,
    val onItemClick: (MediaResource) -> Unit,
    val onBack: () -> Unit,
)
