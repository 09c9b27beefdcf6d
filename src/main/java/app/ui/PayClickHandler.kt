package app.ui

import androidx.lifecycle.viewModelScope
import bramevik.screen.BrameVikScreen
import bramevik.screen.SendMessageCoroutine
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.core.page.bot.BrameVikViewModel
import kotlinx.coroutines.launch
import app.media.BucketItem
import app.media.MatisseUiState
import app.navigation.ChatSession

/**
 * The meaning of first, second and third depends on type. Type 0 expects a dismiss callback, a
 * MatisseUiState and a BucketItem. Any other type expects an BrameVikViewModel, a ChatSession and an
 * BrameVikScreen.
 */
class PayClickHandler(
    private val type: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (type) {
            0 -> {
                val onDismissRequest = first as () -> Unit
                val viewState = second as MatisseUiState
                val bucket = third as BucketItem

                // Dismiss runs first, so the menu closes even if onBucketClick throws.
                onDismissRequest()
                viewState.onBucketClick(bucket)
            }

            else -> {
                val screen = third as BrameVikScreen
                val sessionId: String = screen.sessionId
                val vm = first as BrameVikViewModel
                val bot: Bot = screen.bot
                // Runs in viewModelScope, so it is cancelled when the view model is cleared.
                // Session id and bot are read at click time.
                vm.viewModelScope.launch(
                    block = SendMessageCoroutine(
                        sessionId,
                        bot,
                        vm,
                        second as ChatSession,
                        null
                    )
                )
            }
        }
    }
}
