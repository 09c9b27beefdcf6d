package bramevik.screen

import app.chat.ChatRepository
import app.chat.DefaultChatCallback
import app.navigation.ChatSession
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.core.page.bot.BrameVikViewModel

suspend fun sendMessage(sid: String, bot: Bot, vm: BrameVikViewModel, session: ChatSession) {
    ChatRepository.startDialog(
        sessionId = sid,
        bot = bot,
        content = vm.inputText.value,
        primaryOption = vm.primaryOption.value,
        secondaryOption = vm.secondaryOption.value,
        DefaultChatCallback(vm, session, 1)
    )
    // The draft is cleared only after startDialog returns. If startDialog throws, the typed draft
    // is kept.
    vm.draftText.value = ""
}
