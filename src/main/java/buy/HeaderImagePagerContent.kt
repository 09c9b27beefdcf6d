/*
 * Supplies the body of one header pager page: the drawable of the matching HeaderItem, scaled to
 * fill the available width.
 */
package buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import model.HeaderItem

internal class HeaderImagePagerContent(
	private val images: List<HeaderItem>
) {
		@Composable
	fun PagerScope.Content(index: Int) {
		// index must be below images.size, or images[index] throws IndexOutOfBoundsException.
		Image(
			painter = painterResource(id = images[index].iconRes),
			contentDescription = "",
			modifier = Modifier.fillMaxWidth(),
			contentScale = ContentScale.FillWidth
		)
	}
}
