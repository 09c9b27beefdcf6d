/*
 * Builds a settings screen as a LazyColumn whose item content comes from PageContentLambda. That
 * content is fed the user state collected from MeViewModel's userRepository, a local loading flag,
 * the Android context and the current chat session.
 */
@file:JvmName("MeSettings")

package app.me.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brirarix.picture.core.home.tab.me.MeViewModel
import app.chat2.PageContentLambda
import app.navigation.LocalChatSession

/**
 * Menu entries in display order, held in a mutable top-level list that every reader in the process
 * shares.
 */
val menuItems = arrayListOf(
    MeMenuType.BOOKING, MeMenuType.USER_AGREEMENT, MeMenuType.PRIVACY, MeMenuType.SUANFA,
    MeMenuType.ORDERS, MeMenuType.KEFU, MeMenuType.FEEDBACK, MeMenuType.REMOVE, MeMenuType.DEVELOP
)

@Composable
fun MeSettings() {
    val viewModel: MeViewModel = viewModel()
    val context = LocalContext.current
    // The State holder, not its value, is passed on and used as a remember key; the holder stays
    // the same across recompositions, so only reads of its value inside the content follow user
    // changes.
    val userResult = viewModel.userRepository.collectAsState()
    val loading = remember { mutableStateOf(false) }
    val chatSession = LocalChatSession.current
    // loading is not a key because its remembered State instance never changes; a new context or
    // chat session rebuilds the content lambda.
    val content = remember(userResult, viewModel, context, chatSession) {
        PageContentLambda(userResult, loading, viewModel, context, chatSession)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = content
    )
}
