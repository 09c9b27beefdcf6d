package app.home.item

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.compose.screens.DebouncedClick
import app.navigation.ChatSession
import com.brirarix.picture.core.data.home.HomeItemV4
import com.brirarix.picture.core.home.tab.ai.AiTabViewModel

/**
 * Makes a home feed item open its feature: a tap hands [item] to the AI tab's view model (which
 * opens the matching screen on [navigator]) and reports [label]; taps within 500 ms of the last
 * handled one are dropped.
 */
fun Modifier.homeItemClickable(
    label: String,
    viewModel: AiTabViewModel,
    navigator: ChatSession?,
    item: HomeItemV4,
): Modifier = composed {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    clickable(onClick = remember(label, viewModel, navigator, item) {
        val click = DebouncedClick(label, lastClickTime, viewModel, navigator, item, 0)
        ({ click.invoke() })
    })
}
