package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.updateChangedFlags
import mediapicker.ImageEngine
import mediapicker.MediaResource
import app.matisse.ui.ReceiverInvoker
import app.bririvel.VoiceItem
import app.ui.lazy.runComposable
/**
 * Recomposition callback that re-invokes the composable selected by [type] with the captured arguments.
 */
internal class ComposeSlotLambda(val type: Int, val receiver: Any, val page: Int, val index: Int, val target: Any, val resource: Any, val onPlay: Function<*>) : (Any?, Any?) -> Any {
    /**
     * content is stored in page and later used as the changed flags. shape is stored in index.
     */
    constructor(scope: RowScope, text: String, byCreatedAt: String, shape: Int, ctaUrl: () -> Unit, content: Int) : this(1, scope, page = content, index = shape, target = text, resource = byCreatedAt, onPlay = ctaUrl)

    /**
     * The fields cross over: this constructor's page is stored in index and its index in page.
     * invoke uses page as the changed flags.
     */
    constructor(state: PagerState, page: Int, engine: ImageEngine, resource: MediaResource, callback: ReceiverInvoker, index: Int) : this(0, state, page = index, index = page, target = engine, resource = resource, onPlay = callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as Composer
        when (type) {
            0 -> {
                // Setting bit 0 of the changed flags forces the composable to run again even when
                // the arguments are unchanged.
                runComposable(composer, updateChangedFlags(page or 1)) {
                    PagerPage(receiver as PagerState, index, target as ImageEngine, resource as MediaResource, onPlay as ReceiverInvoker)
                }
            }

            else -> {
                runComposable(composer, updateChangedFlags(page or 1)) {
                    (receiver as RowScope).VoiceItem(target as String, resource as String, index, onPlay as () -> Unit)
                }
            }
        }
        return Unit
    }
}
