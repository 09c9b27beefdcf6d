package app.refund.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import app.theme.ColorPalette
import com.brirarix.picture.core.page.refund.RefundViewModel

/**
 * Composable page registered under the "refund" route.
 */
class RefundScreen : BaseComposable() {
    override val route = "refund"

    @Composable
    override fun KmContent() {
        val viewModel = viewModel<RefundViewModel>()
        val screenState = viewModel.uiState.value
        // The key is a constant, so the effect starts once when the screen enters composition and
        // is not restarted by recompositions.
        LaunchedEffect("") {
            refundEffect(viewModel)
        }
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = RefundScreenParts.topBar,
            containerColor = ColorPalette.pageBackground,
        ) { padding ->
            RefundScreenContent(screenState, viewModel)
        }
    }
}
