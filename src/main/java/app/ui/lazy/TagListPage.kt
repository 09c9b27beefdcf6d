/*
 * Renders a word library page: once items are present, a horizontal strip of their names sits
 * above the content of the item whose position the view model's current index holds. Until then, a
 * progress indicator is centered in the padded area. Tapping a tag writes its position back to the
 * view model, and the next composition reads it.
 */
package app.ui.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.LoadingComponents
import app.ui.widget.TagChoose
import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.page.word.WordLibraryViewModel

/**
 * 词条列表
 */
data class TagListPage(val items: List<WordItem>?, val viewModel: WordLibraryViewModel) {

	@Composable
	operator fun invoke(values: PaddingValues) {
		if (!items.isNullOrEmpty()) {
			Column(
				modifier = Modifier
					.padding(values)
					.fillMaxSize(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// Names keep the order of items, so a tag's position in this list equals its
				// item's position in items.
				val list = buildList(items.size) {
					for (item in items) {
						add(item.name)
					}
				}

				// The state object is read for its value below, so a change to the current index
				// recomposes both the strip and the content.
				val selectedState = viewModel.currentIndex
				// Keyed on the view model so the callback is reused across recompositions. TagChoose
				// hands on the tapped tag's name; the callback takes its position in the tags.
				val onTag = remember(viewModel) { WordTagCallback(viewModel, 1) }
				TagChoose(
					list,
					selectedState.value,
					PaddingValues(horizontal = 16.dp),
					{ tag -> onTag(list.indexOf(tag)) }
				)

				// Needs the current index within 0 until items.size. With three items and the
				// second tag tapped, index 1 shows items[1].children. With duplicate names,
				// indexOf picks the first match.
				TagListContent(items[selectedState.value].children)
			}
		} else {
			Box(
				modifier = Modifier
					.padding(values)
					.fillMaxSize(),
				contentAlignment = Alignment.TopStart,

				) {
				LoadingComponents.showCircularProgressIndicator(
					modifier = Modifier
						.align(Alignment.Center)
						.size(64.dp),
				)
			}
		}
	}
}
