package app.ui.ptu

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.ui.lazy.runComposable
import app.ui.widget.ImageChooseAndPreview
import app.ui.widget.TextInputWithLimit
import app.ui.widget.WidgetTitle
import com.brirarix.picture.core.page.ps.PtuViewModel

/*
 * The fixed cells of the 用嘴P图 grid (LazyContentBuilder kind 12): the photo, the prompt, the
 * title of the demo pictures.
 */

/**
 * The item lambda (scope, composer, changed) of a 用嘴P图 section: kind 0 the photo to edit
 * (picked, cropped, shown), kind 1 the prompt saying what to change.
 */
class PtuSectionContent(
    private val viewModel: PtuViewModel,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        runComposable(composer, changed) {
            if (kind == 0) {
                val onImageChoose = remember(viewModel) { { uri: android.net.Uri -> viewModel.imageUri.value = uri } }
                ImageChooseAndPreview(imageState = viewModel.imageUri, aspectRatio = 1.5f, onImageChoose = onImageChoose)
            } else {
                TextInputWithLimit(
                    inputText = viewModel.prompt.value,
                    placeHolder = "说说想怎么修改这张照片，例如：把我p的年轻一些",
                    limit = 100,
                    title = "修改描述",
                    onTextInput = { viewModel.prompt.value = it }
                )
            }
        }
    }
}

/** The span of a 用嘴P图 grid cell that takes the whole row. */
class PtuItemSpan(@Suppress("unused") private val kind: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(scope.maxLineSpan)
}

object PtuComposables {
    /** The title over the demo pictures. */
    val sectionTitle: @Composable LazyGridItemScope.() -> Unit = { WidgetTitle("示例") }
}
