package app.ui

import mediapicker.MediaResource

/**
 * The picker preview pager's page key: the id of the media item on page `index`, so a page keeps its
 * state while the list around it changes. [kind] (0) comes from the compiled lambda.
 */
class PagerTabLayoutKey(
    private val pages: List<MediaResource>,
    private val kind: Int,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = pages[index].id
}
