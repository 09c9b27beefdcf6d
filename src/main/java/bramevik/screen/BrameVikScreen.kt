/*
 * Shows a chat screen for one bot under the route "ask": a Scaffold whose body is a conversation
 * page fed by a Room flow of the chat rows stored under this instance's session id. The input text
 * and the two option states come from BrameVikViewModel. They are passed to the page together with
 * remembered callbacks built from that view model and the composition-local chat session. An error
 * dialog appears while the view model's error message is non-empty.
 */
package bramevik.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.avatar.AvatarActionLambda
import app.base.BaseComposable
import app.chat2.ChatTab
import app.database.ChatQueryCallable
import app.navigation.LocalChatSession
import app.theme.ColorPalette
import app.ui.ComposeContentDispatcher
import app.ui.PayClickHandler
import app.ui.widget.VipErrorDialog
import com.brirarix.picture.core.data.chat.Bot
import com.brirarix.picture.core.page.bot.BrameVikViewModel
import com.brirarix.picture.database.BriraRixDatabase_Impl
import picture.util.AppDatabaseProvider
import java.util.UUID

private val route = "ask"

class BrameVikScreen(val bot: Bot) : BaseComposable() {

    /**
     * Generated once per instance and bound into the chat query below, so the page lists only rows
     * stored under this id. It survives recomposition because it lives on the object, not in
     * composed state.
     */
    val sessionId = UUID.randomUUID().toString()

    @Composable
    override fun KmContent() {
        val bgColor = ColorPalette.paletteTone03
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ComposeContentDispatcher(this, 6).invoke(currentComposer, 0) },
            bottomBar = { NavPaddedColumnLambda() },
            containerColor = bgColor,
        ) {
            // The Scaffold's padding values keep the conversation clear of the top and bottom
            // bars.
            ScaffoldContent(Modifier.padding(it))
        }
    }

    /**
     * Qualified by package because a bare route here would name this property and call its own
     * getter.
     */
    override val route: String get() {
        return bramevik.screen.route
    }

    @Composable
    fun ScaffoldContent(modifier: Modifier) {
        val session = LocalChatSession.current
        val vm = viewModel<BrameVikViewModel>()
        val chatDao = AppDatabaseProvider.database().pageDao()
        // Chats of this session, observed by Room on the "chat" table
        val query = RoomSQLiteQuery.acquire("SELECT * FROM chat WHERE session_id = (?)  ORDER BY timestamp", 1)
        query.bindString(1, sessionId)
        // Room reruns the callable whenever the chat table is invalidated. collectAsState starts
        // from an empty list, so the page renders empty until the first emission.
        val chatState =
            CoroutinesRoom.createFlow(
                chatDao.db as BriraRixDatabase_Impl,
                false,
                arrayOf("chat"),
                ChatQueryCallable(chatDao, query, 1)
            ).collectAsState(emptyList())
        ChatTab.ConversationPage(
            modifier = modifier.padding(horizontal = 16.dp),
            bottomSpacer = {},
            listState = chatState,
            inputState = vm.inputText,
            thinkingState = vm.primaryOption,
            networkState = vm.secondaryOption,
            suggestions = bot.suggestions ?: emptyList(),
            onTextInput = remember(vm, session, this) {
                AvatarActionLambda(vm, session, this, 1)
            }.let { action -> { text: String, send: Boolean -> action(text, send); Unit } },
            onThinkingChange = remember(vm) { ModelCallback(vm, 0) },
            onNetworkChange = remember(vm) { ModelCallback(vm, 1) },
            onSendClick = remember(vm, session, this) { PayClickHandler(1, vm, session, this) }
        )

        val errorMsg = vm.errorMessage.value
        // Dismissing resets the message to empty, which fails the isNotEmpty check and drops the
        // dialog on the next composition.
        if (errorMsg.isNotEmpty()) VipErrorDialog("", errorMsg) { vm.errorMessage.value = "" }
    }
}
