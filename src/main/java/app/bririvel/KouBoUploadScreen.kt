/*
 * Defines the upload screen reached by the route koubotext. It is a Scaffold with a title button
 * on top, a bottom bar produced by ScreenContentLambda and a body drawn through
 * KmContentPaddingContent. The view model comes from the same viewModel() call that
 * ScaffoldContent makes.
 */
package app.bririvel

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseComposable
import androidx.compose.runtime.currentComposer
import app.ui.lazy.ScreenContentLambda
import app.ui.widget.AppButton
import app.theme.ColorPalette as AppColors
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel

class KouBoUploadScreen(val videoUri: String, val skipInit: Boolean) : BaseComposable() {
    val demoName = "koubo-demo"
    val screenName = "koubotext"

    override val route: String get() {
        return screenName
    }

    @Composable
    override fun KmContent() {
        val viewModel: KouBoUploadViewModel = viewModel()
        val context: Context = LocalContext.current
        // With skipInit set, the voice list is never loaded.
        if (!skipInit) {
            // The loader is remembered per view model, so recomposition does not create a new one.
            val m1 = remember(viewModel) {
                KouBoUploadLoader(viewModel)
            }
            // Because the key is constant, the effect starts once when this branch enters
            // composition and is not restarted on recomposition.
            LaunchedEffect("init") { m1() }
        }
        Scaffold(
            topBar = { AppButton("口播视频") },
            bottomBar = { ScreenContentLambda(7, viewModel, context, this@KouBoUploadScreen).invoke(currentComposer, 0) },
            containerColor = AppColors.pageBackground,
            content = { paddingValues: PaddingValues ->
                KmContentPaddingContent(this@KouBoUploadScreen).Content(
                    paddingValues
                )
            }
        )
    }
}
