package app.ui

import androidx.compose.runtime.Composer
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import media.MediaPickerState

/**
 * Decompiled copy of Matisse's internals that R8 merged into [ComposeContentDispatcher] as its kind
 * 0: the content of Matisse's own picker activity (R8 name `g` for the view model's page state).
 * Moved out of the dispatcher verbatim; the picker (Matisse's stand-in, github/leavesczy/matisse)
 * draws its own content. Kept in left-out.txt.
 */
internal object ComposeContentDispatcherLibraryCopies {
    fun invoke(target: Any?, composer: Composer, changed: Int) {
        when (0) {
            0 -> {
                // This kind masks changed with 0xb, so bit 3 also counts, while every other kind
                // checks only the low two bits. The body is skipped only when the masked bits
                // equal 2 and the composer allows skipping. Otherwise it must run so the UI
                // reflects new input.
                if ((0xb and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This kind emits no trace events, unlike the others. The cast throws if the
                    // held value is not a MediaPickerState.
                    MediaPickerContent.Content(
                        (target as MatisseViewModel).g.value as MediaPickerState,
                        composer,
                        0
                    )
                }
            }

        }
    }
}
