package app.ui

import androidx.compose.runtime.Composer
import app.matisse.ui.MatisseCallback
import github.leavesczy.matisse.internal.logic.MatisseViewModel

/**
 * Decompiled copy of Matisse's internals that R8 merged into [ContentLambda] as its case 0: the
 * picker activity's dialogs (R8 names `a.c`, `h` on Matisse's view model). Moved out of the
 * dispatcher verbatim; the picker (Matisse's stand-in, github/leavesczy/matisse) has its own.
 * Kept in left-out.txt.
 */
internal object ContentLambdaLibraryCopies {
    fun invoke(receiver: Any?, extra: Any?, composer: Composer, changedFlags: Int) {
        when (0) {
            0 -> {
                // This case masks with 0xb while the others mask with 3. Either way, the body is
                // skipped only when the composer allows skipping and the flags show no forced
                // recomposition.
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = receiver as MatisseViewModel

                    // The dialogs are composed only while this flag on the view model is false.
                    if (!viewModel.a.c) {
                        MatisseDialogs.show(viewModel.h.value, extra as MatisseCallback, composer, 0)
                    }
                }
            }
        }
    }
}
