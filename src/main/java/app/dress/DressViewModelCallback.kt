package app.dress

import android.net.Uri
import com.brirarix.picture.core.page.dress.DressViewModel

/** A callback for dress-screen events. kind 0 sets the int state; any other kind stores the selected Uri. */
class DressViewModelCallback(private val viewModel: DressViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // For kind 0 p1 must be an Int, otherwise a Uri; a null or mismatched value makes the
            // cast throw.
            0 -> viewModel.selectedIndex.intValue = p1 as Int
            else -> viewModel.imageUri.value = p1 as Uri
        }
    }
}
