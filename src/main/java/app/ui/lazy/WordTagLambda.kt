/*
 * Draws one cell of a lazy list in one of two forms chosen by kind, reading its loosely typed
 * fields through casts whose meaning depends on that kind. Kind 0 gives a word chip whose colours
 * show whether the item is in the selection list held in context. Any other kind gives a header
 * tab, marked chosen when its index is the pager's current page.
 */
package app.ui.lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.HeaderItem
import app.shape.roundedBackground
import app.theme.ColorPalette
import app.ui.tab.TabClick
import app.ui.tab.create
import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import kotlinx.coroutines.CoroutineScope

data class WordTagLambda(
	val items: List<*>,
	val context: Any,
	val selectedItem: Any,
	val host: Any,
	val kind: Int
) {
	@Composable
	fun invoke(scope: Any, index: Int) {
		when (kind) {
			// 词条网格中的可选词
			0 -> {
				val item = items[index] as WordItem
				@Suppress("UNCHECKED_CAST")
				val selectedMaps = context as SnapshotStateList<WordItem>
				val isSelect = selectedMaps.contains(item)
				// Built from the selected item's name, so an item named Fruit gives 词库-选择-Fruit;
				// it goes to the click action with the remembered time and the item.
				val tag = "词库-选择-" + (selectedItem as WordItem).name
				// Remembered per cell, so the stored click time survives recompositions of this
				// chip.
				val lastClickTime = remember { mutableLongStateOf(0L) }

				Text(
					text = item.name,
					modifier = roundedBackground(
						4f,
						Modifier.fillMaxWidth(),
						if (isSelect) ColorPalette.paletteTone03 else ColorPalette.paletteTone05
					)
						.padding(horizontal = 4.dp, vertical = 14.dp)
						.clickable(
							onClick = ClickDebounceAction(tag, lastClickTime, host as WordLibraryViewModel, item, 1)
						),
					color = if (isSelect) ColorPalette.paletteTone04 else ColorPalette.paletteTone03,
					fontSize = 12.sp,
					fontWeight = FontWeight.Medium,
					textAlign = TextAlign.Center,
					overflow = TextOverflow.Ellipsis,
					maxLines = 1,
				)
			}

			// 顶部分类标签
			else -> {
				val item = items[index] as HeaderItem
				val vpState = context as PagerState
				// For example, index 2 is chosen only while the pager shows page 2.
				val isChoose = index == vpState.currentPage

				val scope = selectedItem as CoroutineScope

				val categoryListState = host as LazyListState

				// A new TabClick is built only when one of these four keys changes; otherwise the
				// same instance is reused across recompositions.
				val onClick = remember(scope, vpState, index, categoryListState) {
					TabClick(index, 0, scope, vpState, categoryListState)
				}

				create(
					isChoose,
					item,
					onClick,
				)
			}
		}
	}
}
