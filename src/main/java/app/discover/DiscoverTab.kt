/*
 * Registers the discover screen as a scaffold tab with its route, title and icons for the normal
 * and selected states, and with content that hands the scaffold padding to the discover pager.
 */
package app.discover

import com.brirarix.picture.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.tab.ScaffoldTab

internal object DiscoverTab : ScaffoldTab() {

    override val route: String = "discover"
    override val titleResId: Int = R.string.c_discover_title
    override val iconResId: Int = R.drawable.snsh_ic_discover_tab_normal
    override val selectedIconResId: Int = R.drawable.snsh_ic_discover_tab_selected

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        DiscoverContent(scaffoldPadding = scaffoldPadding)
    }
}
