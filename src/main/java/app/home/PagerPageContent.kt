/*
 * Supplies the content of a single pager page, chosen by pageType. The class implements the
 * composable function type (PagerScope, Int) -> Unit, so an instance can be passed directly as
 * page content. pageType decides how data and params are cast and which page is drawn. Type 0
 * shows a ScaffoldTab with padding, type 1 shows an AiPhotoScreen page, and any other value shows
 * a MotionSelectImageScreen layout.
 */
package app.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.model.ImageMode
import app.model.MotionTab
import app.belrerix.MotionSelectImageScreen
import app.tab.ScaffoldTab
import ai.photo.ui.AiPhotoScreen
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import kotlin.enums.EnumEntries

class PagerPageContent(
    val data: Any,
    val params: Any,
    val pageType: Int
) : @Composable (PagerScope, Int) -> Unit {
    private companion object {
        const val TYPE_SCAFFOLD = 0
        const val TYPE_AI_PHOTO = 1
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: PagerScope, page: Int) {
        // data and params must have the types this branch casts them to, and page must be a valid
        // index into the list or entries.
        when (pageType) {
            TYPE_SCAFFOLD -> {
                val items = data as List<ScaffoldTab>
                val padding = params as PaddingValues
                val item = items[page]
                item.Content(padding)
            }

            TYPE_AI_PHOTO -> {
                val vm = data as AiPhotoViewModel
                val navModel = vm.imageModes[page]
                val screen = params as AiPhotoScreen
                // IMAGE_TO_IMAGE selects the image-to-image page; every other mode falls through
                // to the text-to-image page.
                if (navModel == ImageMode.IMAGE_TO_IMAGE) {
                    screen.imageToImagePage()
                } else {
                    screen.textToImagePage()
                }
            }

            else -> {
                val entries = data as EnumEntries<MotionTab>
                val screen = params as MotionSelectImageScreen
                // SINGLE shows the single-image layout; any other MotionTab entry shows the
                // two-image layout.
                if (entries[page] == MotionTab.SINGLE) {
                    screen.SingleImageLayout()
                } else {
                    screen.TwoImageLayout()
                }
            }
        }
    }
}
