/*
 * Draws one bar of a header pager indicator inside a lazy list item. It reads the pager's current
 * page to decide its width and color.
 */
package buy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.ColorPalette

internal class HeaderIndicatorItem(
	private val pagerState: PagerState
) {
		@Composable
	fun LazyItemScope.Content(index: Int) {
		// currentPage is read during composition, so each item recomposes when the pager's page
		// changes.
		val isSelected = index == pagerState.currentPage
		// The selected item stretches to a 12dp by 3dp pill in the accent color. The others stay
		// 3dp circles in the muted color, because RoundedCornerShape(50) rounds each end by half
		// the height.
		Box(
			modifier = Modifier
				.height(3.dp)
				.width(if (isSelected) 12.dp else 3.dp)
				.background(
					color = if (isSelected) ColorPalette.accent else ColorPalette.muted,
					shape = RoundedCornerShape(50)
				)
		)
	}
}
