/*
 * Restarts one of several composables, chosen by type, with the state and callback captured at
 * construction. Both are stored loosely typed and cast back in invoke. Each type number must
 * therefore be paired with matching state and callback types, or the cast throws when the lambda
 * runs.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.updateChangedFlags
import buy.headerItemTag
import app.compat.ComposeBridges.TagItem
import app.guide.CheckboxItem
import app.ui.lazy.runComposable
import app.ui.widget.ImageSizeRatioItem
import model.HeaderItem
import app.media.MatisseUiState
import app.compat.TopBarBridges.TopBarLayouts
import app.image.ImageSource

// Recomposes the captured composable with the updated changed flags.
class HeaderItemHost(
    private val changed: Boolean,
    private val state: Any,
    private val onClickState: Function<*>,
    private val xor: Int,
    private val type: Int,
) : (Composer, Int) -> Unit {

    /**
     * Orders the arguments for the bucket dropdown case and fixes type to 0.
     */
    constructor(
        viewState: MatisseUiState,
        changed: Boolean,
        onDismissRequest: () -> Unit,
        xor: Int,
    ) : this(changed, viewState, onDismissRequest, xor, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed2: Int) {
        // The incoming changed2 is ignored. Flags come from xor with its lowest bit forced on,
        // e.g. xor 6 becomes 7 before updateChangedFlags.
        val flags = updateChangedFlags(xor or 1)

        when (type) {
            0 -> TopBarLayouts.BucketDropdownMenu(state as MatisseUiState, changed, onClickState as () -> Unit, composer, flags)
            1 -> TagItem(changed, state as String, onClickState as (String) -> Unit, composer, flags)
            2 -> runComposable(composer, flags) { ImageSizeRatioItem(changed, state as ImageSource, onClickState as (ImageSource) -> Unit) }
            3 -> runComposable(composer, flags) { headerItemTag(changed, state as HeaderItem, onClickState as () -> Unit) }
            else -> runComposable(composer, flags) { CheckboxItem(changed, state as String, onClickState as () -> Unit) }
        }
    }
}
