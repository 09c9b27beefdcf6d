package app.ui.lazy

import android.app.Activity
import com.brirarix.picture.core.page.word.WordLibraryViewModel

/**
 * A no-argument action on one captured object; [kind] says which. Kind 1: the word library's
 * "清空", which clears the picked words. Kind 9: the main activity's back handler, which closes
 * the activity.
 */
class ComponentTask(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (target as WordLibraryViewModel).selectedWords.clear()
            else -> (target as Activity).finish()
        }
    }
}
