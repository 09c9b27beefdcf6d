/*
 * Draws one word grid cell: the item's name in medium-weight 14sp text above a heart image. Both
 * sit centered horizontally in a column with 16dp of vertical padding, inside a box aligned to its
 * top start.
 */
package app.ui.lazy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.brirarix.picture.R
import com.brirarix.picture.core.data.WordItem

/**
 * 词条列表条目
 */
data class WordTagListItem(val item: WordItem) {
	@Composable
	operator fun invoke(scope: LazyGridItemScope) {
		// The box adds no size or padding of its own; the column inside sets the cell's spacing.
		Box(
			contentAlignment = Alignment.TopStart
		) {
			Column(
				modifier = Modifier.padding(vertical = 16.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.Top
			) {
				Text(
					text = item.name,
					color = ColorPalette.paletteTone03,
					fontSize = 14.sp,
					fontWeight = FontWeight.Medium
				)
				// The drawable is fixed, so every cell shows the same heart whatever the item.
				Image(
					painter = painterResource(id = R.drawable.word_heart_in),
					contentDescription = ""
				)
			}
		}
	}
}
