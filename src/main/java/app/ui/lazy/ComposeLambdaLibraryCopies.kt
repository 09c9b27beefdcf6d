package app.ui.lazy

import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.updateChangedFlags
import app.matisse.ui.MatisseCallback
import app.media.BottomBarViewState
import app.ui.MainBottomBar

/**
 * Decompiled copy of Matisse's bottom bar recompose lambda (`MatisseBottomBar(viewState, onClick)`)
 * R8 merged into [ComposeLambda] as case 1, moved out of it; Matisse's stand-in
 * (github/leavesczy/matisse) provides its own. Kept out of the build.
 */
class ComposeLambdaLibraryCopies(
    val changedFlags: Int,
    val switchId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when(switchId){
            1 -> runComposable(composer, updateChangedFlags(changedFlags or 1)) { MainBottomBar.BottomBar(firstArg as BottomBarViewState,secondArg as MatisseCallback) }
        }
    }
}
