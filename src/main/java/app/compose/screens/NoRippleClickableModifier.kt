/*
 * Makes an element clickable without any visual indication. Each click is handed to DebouncedClick
 * along with a long state that is remembered per element.
 */
package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.ChatSession
import com.brirarix.picture.core.data.home.HomeItemV4
import com.brirarix.picture.core.home.tab.ai.AiTabViewModel

/**
 * Clickable modifier without indication; a remembered long state is handed to the click handler.
 */
class NoRippleClickableModifier(private val tag: String, private val viewModel: AiTabViewModel, private val navigator: ChatSession, private val item: HomeItemV4, private val kind: Int) {
    @Composable
    operator fun invoke(m: Modifier): Modifier {
        val interaction = remember { MutableInteractionSource() }
        // Starts at 0 and survives recomposition. A fresh DebouncedClick is built on every click,
        // so this state is all that carries over between clicks.
        val last = remember { mutableLongStateOf(0L) }
        return m.clickable(interactionSource = interaction, indication = null, onClick = { DebouncedClick(tag, last, viewModel, navigator, item, kind).invoke() })
    }
}
