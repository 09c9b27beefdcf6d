/*
 * One callback class whose kind picks the job. Kinds 0 and 1 fill a lazy list with an image item
 * and its tips, and the other kinds store a chosen Uri in a view-model state. An argument of the
 * wrong type for the kind throws ClassCastException.
 */
package app.belrerix

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import com.brirarix.picture.core.page.motion.MotionSelectViewModel

class MotionSelectHandler(
    private val viewModel: MotionSelectViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                scope.item { TwoImageItem(viewModel)(this) }
                scope.item { with(SelectTipsTwoText) { Content() } }
            }
            1 -> {
                val scope = p1 as LazyListScope
                scope.item { with(SingleImageItem(viewModel)) { Content() } }
                scope.item { with(SelectTipsOneText) { Content() } }
            }
            2 -> {
                val uri = p1 as Uri
                viewModel.singleImageUri.value = uri
            }
            3 -> {
                val uri = p1 as Uri
                viewModel.firstImageUri.value = uri
            }
            else -> {
                val uri = p1 as Uri
                viewModel.secondImageUri.value = uri
            }
        }
    }
}
