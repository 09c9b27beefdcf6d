package app.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.brirarix.picture.core.ui.R
import app.tab.ScaffoldTab

/**
 * Bottom nav tab definition for AI feed.
 */
object AiTab : ScaffoldTab() {
    /**
     * Navigation key for this tab.
     */
    override val route: String = "ai"

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        AiTabContent(scaffoldPadding)
    }

    /**
     * Unselected and selected states use separate drawables, so the icon changes when the tab
     * becomes active.
     */
    override val iconResId: Int = com.brirarix.picture.core.ui.R.drawable.bottomnavigation_feed_normal

    override val selectedIconResId: Int = com.brirarix.picture.core.ui.R.drawable.bottomnavigation_feed_selected

    override val titleResId: Int = R.string.tab_feed
}
