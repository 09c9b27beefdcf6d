package bottombar

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.belrerix.MotionSelectImageScreen
import app.chat2.PageContentLambda
import app.model.MotionTab
import app.ui.widget.CreateButton
import com.brirarix.picture.R
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import kotlin.enums.EnumEntries

/**
 * The motion picker's create button. Its click runs the picker's create step (PageContentLambda
 * kind 3): the one-image tab sends the picked image, the two-image tab merges both first; either
 * way with `{mode: position}`.
 */
class MotionSelectBottomBar(
    private val screen: MotionSelectImageScreen,
    private val viewModel: MotionSelectViewModel,
    private val context: Context,
    private val tabs: EnumEntries<MotionTab>,
    private val pagerState: PagerState,
) {
    @Composable
    fun Content() {
        val onCreate = remember(viewModel, context, screen, pagerState) {
            PageContentLambda(viewModel, context, screen, tabs, pagerState, 3)
        }
        CreateButton(screen.item, stringResource(R.string.widget_create_check), onCreate)
    }
}
