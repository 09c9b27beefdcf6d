package app.tab

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** A page of the home screen's bottom bar. */
abstract class ScaffoldTab {
    abstract val route: String

    abstract val titleResId: Int

    abstract val iconResId: Int

    abstract val selectedIconResId: Int

    @Composable
    abstract fun Content(scaffoldPadding: PaddingValues)
}
