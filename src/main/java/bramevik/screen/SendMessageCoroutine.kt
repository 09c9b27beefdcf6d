package bramevik.screen

import app.chat.ChatRepository
import app.chat.ChatCallback
import app.navigation.ChatSession
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.core.page.bot.BrameVikViewModel

suspend fun sendMessage(sid: String, bot: Bot, vm: BrameVikViewModel, session: ChatSession) {
    ChatRepository.startDialog(
        sid,
        bot,
        vm.inputText.value,
        vm.primaryOption.value,
        vm.secondaryOption.value,
        ChatCallback(vm, session, 1)
    )
    // The draft is cleared only after startDialog returns. If startDialog throws, the typed draft
    // is kept.
    vm.inputText.value = ""
}

/**
 * [sendMessage] as a coroutine block for `launch` (the form the click handlers build). The
 * continuation argument of the compiled lambda's constructor is accepted and not used.
 */
class SendMessageCoroutine(
    private val sid: String,
    private val bot: Bot,
    private val vm: BrameVikViewModel,
    private val session: ChatSession,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        sendMessage(sid, bot, vm, session)
    }
}
