package app.me.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.tab.ScaffoldTab
import com.brirarix.picture.R

object MeTab : ScaffoldTab() {
    /**
     * Each getter returns a fixed value, so every read yields the same route, title and icons.
     */
    override val route: String get() = "me"

    override val titleResId: Int get() = R.string.bk_里

    override val iconResId: Int get() = R.drawable.chat_ic_nav_me

    override val selectedIconResId: Int get() = R.drawable.chat_ic_nav_me_select

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        MeContent(scaffoldPadding)
    }
}
