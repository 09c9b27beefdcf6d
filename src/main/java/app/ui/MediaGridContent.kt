/*
 * Renders the picker's media as a lazy grid with a fixed number of columns that fills the screen
 * inside the given padding. The column count comes from an integer resource and the scroll state
 * from the view model. 60dp of bottom content padding leaves space below the last row. A derived
 * state built from the view model, together with both click handlers, is handed to
 * MediaGridItemsLambda, which supplies the grid's items.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import app.matisse.ui.ItemClickHandler
import app.matisse.ui.ItemLongClickHandler
import app.ui.lambdas.MediaGridItemsLambda
import app.ui.lambdas.ViewModelLambda
import github.leavesczy.matisse.R
import github.leavesczy.matisse.internal.logic.MatisseViewModel

class MediaGridContent(
    private val viewModel: MatisseViewModel,
    private val itemClickHandler: ItemClickHandler,
    private val itemLongClickHandler: ItemLongClickHandler,
) {

    @Composable
    fun Content(
        innerPadding: PaddingValues,
    ) {
        // Created once per composition; derivedStateOf recomputes only when the state its lambda
        // reads changes, so readers recompose only when the derived result changes.
        val state = remember {
            derivedStateOf(ViewModelLambda(viewModel, 4))
        }
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            state = viewModel.d().a,
            columns = GridCells.Fixed(
                count = integerResource(R.integer.matisse_grid_count)
            ),
            contentPadding = PaddingValues(
                bottom = 60.dp
            ),
            content = remember(itemClickHandler, viewModel, itemLongClickHandler) {
                // Rebuilt only when one of the three remember keys changes; state is not a key,
                // but it is the same remembered object each time.
                MediaGridItemsLambda(
                    viewModel,
                    state,
                    itemClickHandler,
                    itemLongClickHandler
                )
            }
        )
    }
}
