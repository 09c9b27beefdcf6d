package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.compat.PagerOverlaysBridges
import app.matisse.ui.PreviewAction
import app.matisse.ui.ReceiverInvoker
import app.media.PageViewState
import mediapicker.ImageEngine
import mediapicker.MediaResource

/**
 * The picker preview's composables of PagerOverlays.kt in the compiled form the decompiled
 * dispatchers call them (an explicit composer and its changed flags), and its bar height.
 */
object PagerOverlays {

    val barHeight: Dp get() = app.ui.barHeight

    fun BottomBar(scope: BoxScope, limit: Int, pager: PageViewState, current: Int, onPreview: PreviewAction, composer: Composer, changed: Int) =
        PagerOverlaysBridges.BottomBar(scope, limit, pager, current, onPreview, composer, changed)

    fun PagerPage(pagerState: PagerState, page: Int, imageEngine: ImageEngine, item: MediaResource, callbacks: ReceiverInvoker, composer: Composer, changed: Int) =
        PagerOverlaysBridges.PagerPage(pagerState, page, imageEngine, item, callbacks, composer, changed)

    /** The name the preview pager's page lambda uses for [PagerPage]. */
    fun MatissePage(pagerState: PagerState, page: Int, imageEngine: ImageEngine, item: MediaResource, callbacks: ReceiverInvoker, composer: Composer, changed: Int) =
        PagerPage(pagerState, page, imageEngine, item, callbacks, composer, changed)
}
