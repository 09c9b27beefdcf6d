package app.ui.lazy

import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.page.word.WordLibraryViewModel

/**
 * Kind 0 expects a WordItem and removes it from the selection. Any other kind expects an Int tab
 * index, which becomes the current tab.
 */
data class WordTagCallback(val viewModel: WordLibraryViewModel, val kind: Int) : (Any?) -> Unit {
	override operator fun invoke(param: Any?) {
		when (kind) {
			0 -> {
				val item = param as WordItem
				viewModel.selectedWords.remove(item)
			}

			else -> {
				val index = param as Int
				viewModel.currentIndex.intValue = index
			}
		}
	}
}
