/*
 * Forwards the scaffold's inner padding to the view model's ScaffoldContent as a padding modifier,
 * so the body is laid out clear of the scaffold's bars.
 */
package app.chooseimage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brirarix.picture.core.data.home.HomeSubItem

@Composable
internal fun ScreenBodyContent(viewModel: SimpleDemoWithListScreen, subItem: HomeSubItem, paddingValues: PaddingValues) {
    viewModel.ScaffoldContent(Modifier.padding(paddingValues), subItem)
}
