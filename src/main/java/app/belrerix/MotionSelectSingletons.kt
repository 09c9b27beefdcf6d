package app.belrerix

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.widget.TitleBar
import com.brirarix.picture.R

/** The motion picker's fixed slots. */
object MotionSelectSingletons {
    /** The top bar: the title with the back arrow. */
    val topBar: @Composable () -> Unit = {
        TitleBar.Content(stringResource(R.string.motion_select_image))
    }
}
