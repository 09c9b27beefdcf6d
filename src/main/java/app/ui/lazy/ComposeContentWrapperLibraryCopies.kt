/*
 * Re-runs one composable with arguments stored at construction, in the form a restart scope calls:
 * invoke takes the Composer first, picks the target by mode, and casts the four stored slots into
 * that target's parameters. The same slot feeds a different parameter in each mode, so the casts
 * in a branch must match how the slots were filled. The constructor shown fills the slots for mode
 * 3, and flags are fixed when the object is built.
 */
package app.ui.lazy

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.compat.ComposeBridges.updateChangedFlags
import androidx.compose.ui.Modifier
import com.brirarix.picture.vip.data.VipProduct
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import mediapicker.ImageEngine
import mediapicker.MediaResource
import app.matisse.ui.MatisseCallback
import app.matisse.ui.ReceiverInvoker
import app.media.ui.GridCellBox
import app.media.ui.MatisseScreen
import app.media.ui.MediaGridCellWithEngine
import app.pay.PayType
import app.ui.photo.PreviewPager
import app.ui.result.ResultPager
import app.vip.buy.VipProductItem

/**
 * Decompiled copy of Matisse internals (the picker screen, its top bar and grid cells, R8 lambda
 * modes 0-3) R8 merged into [ComposeContentWrapper], moved out of it; Matisse's stand-in
 * (github/leavesczy/matisse) provides its own. Kept out of the build.
 */
class ComposeContentWrapperLibraryCopies : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke; first, second, target and third are read in a different order
     * by each branch.
     */
    val mode: Int
    val first: Any?
    val second: Any?
    val target: Any?
    val third: Any?
    val flags: Int

    /**
     * Mode 3 layout: item scope in first, resource in second, click in target, content in third,
     * matching the casts of the mode 3 branch.
     */
    constructor(
        itemScope: LazyGridItemScope,
        resource: MediaResource,
        onClick: (Any?) -> Any?,
        content: ComposableLambda,
        flags: Int
    ) {
        mode = 3
        first = itemScope
        second = resource
        target = onClick
        third = content
        this.flags = flags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only the first argument is read; the changed value passed on comes from the stored
        // flags, not from p2.
        val composer = p1 as Composer
        when (mode) {
            0 -> {
                // Sets bit 0 of the stored flags before updateChangedFlags, the pattern Compose
                // restart lambdas use so the re-run call is not skipped.
                val changed = updateChangedFlags(flags or 1)
                ActionBar(
                    target as (Any?) -> Any?,
                    first as () -> Any?,
                    second as () -> Any?,
                    third as () -> Any?,
                    composer,
                    changed
                )
            }
            // Mode 1 takes the view model from target and the two callbacks from first and second.
            1 -> MatisseScreen(
                target as MatisseViewModel,
                first as MatisseCallback,
                second as MatisseCallback,
                third as ReceiverInvoker,
                composer,
                updateChangedFlags(flags or 1)
            )
            // Mode 2 calls the cell as an extension on the scope held in target, whereas mode 3
            // keeps its scope in first.
            2 -> (target as LazyGridItemScope).MediaGridCellWithEngine(
                first as MediaResource,
                second as ImageEngine,
                third as ReceiverInvoker,
                composer,
                updateChangedFlags(flags or 1)
            )
            3 -> (first as LazyGridItemScope).GridCellBox(
                second as MediaResource,
                target as (Any?) -> Any?,
                third as ComposableLambda,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
        // Every mode returns Unit, and a mode with no branch does nothing.
        return Unit
    }
}
