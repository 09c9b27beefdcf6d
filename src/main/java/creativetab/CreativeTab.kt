/*
 * Registers the creative screen as a scaffold tab under the "ai" route, with its own icons and
 * title.
 */
package creativetab

import com.brirarix.picture.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.tab.ScaffoldTab

object CreativeTab : ScaffoldTab() {

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        // Forwards the scaffold padding so the list can leave room for the bottom bar.
        CreativeContent(scaffoldPadding)
    }

    override val iconResId: Int = R.drawable.icon_ai

    override val selectedIconResId: Int = R.drawable.icon_ai_sel

    override val route: String = "ai"

    override val titleResId: Int = R.string.aichuangzhuo_4434

}
