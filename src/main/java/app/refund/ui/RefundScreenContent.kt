/*
 * Fills the padded area with one page chosen by screenState and always draws the progress dialog
 * on top, bound to the view model's progressDialogState.
 */
package app.refund.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.component.LoadingComponents
import com.brirarix.picture.core.page.refund.RefundViewModel

/** The refund page's body for [screenState] (RefundScreen.kt:58), with the progress dialog over it. */
class RefundScreenContent(
    val screenState: RefundScreenState,
    val viewModel: RefundViewModel,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // TopStart places every page in the corner, and only the Content branch centers its view
        // through Modifier.align.
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The when binds screenState as resolvedState, so the RefundScreenError branch can
            // read its flag, where true shows unsubscribeScreen.
            when (val resolvedState = screenState) {
                RefundScreenState.Loading -> Column { customerServiceCard() }
                RefundScreenState.Empty -> foreverInfoPage()
                RefundScreenState.Content -> LoadingComponents.showEmptyView(Modifier.align(Alignment.Center))
                is RefundScreenError ->
                    if (resolvedState.flag) unsubscribeScreen() else unsubscribeRenewalResult()
                // RefundScreenLoaded is matched by equality as an object, with no is check.
                RefundScreenLoaded -> refundSecondConfirm()
            }
            // The callback is rebuilt only when the viewModel instance changes (the merged lambda
            // ComponentTask kind 17: the dialog's dismissal hides it).
            val resetLambda = remember(viewModel) { { viewModel.progressDialogState.value = false } }
            // The dialog is emitted after the page, so inside the Box it draws above whichever
            // page the when chose.
            LoadingComponents.showCircularProgressDialog(viewModel.progressDialogState, onDismissRequest = resetLambda)
        }
    }
}
