package app.me.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.chat2.GridItemContent
import app.navigation.LocalChatSession
import history.BottomSheetState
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

/**
 * One page of the Me tab's history pager (PagerContent case 0, ListComposable kind 1): the tasks
 * as a two-column grid of GridItemContent cells, a tap handled by the navigator. Its height is
 * bounded by the screen, as the pager sits inside the tab's LazyColumn.
 */
@Composable
fun HistoryTabContent(items: List<BottomSheetState>) {
    val session = LocalChatSession.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(items.size, key = { items[it].id }) { index ->
            GridItemContent(1, items, session)(this, index)
        }
    }
}
