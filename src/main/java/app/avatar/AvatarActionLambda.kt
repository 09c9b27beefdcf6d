/*
 * Routes a two-argument UI callback to one of two actions picked by kind. For kind 0 it stores the
 * chosen image Uri in the avatar create view model and starts a HEADSHOT task with the selected
 * avatar style. For any other kind it writes the query into the bot view model's input and, when
 * the flag is set, launches SendMessageCoroutine in that view model's scope. The viewModel, extra
 * and screen fields are cast to different types in each branch, so the caller must pair them
 * correctly with kind.
 */
package app.avatar

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.ChatSession
import app.task.TaskLauncher
import app.task.TaskType
import app.base.BaseComposable
import bramevik.screen.BrameVikScreen
import bramevik.screen.SendMessageCoroutine
import com.brirarix.picture.core.page.avatar.AvatarCreateViewModel
import com.brirarix.picture.core.page.bot.BrameVikViewModel
import kotlinx.coroutines.launch
import java.util.UUID

// Two-argument callback shared by the avatar create screen (kind 0) and the ask-bot screen (other kinds).
class AvatarActionLambda(
    private val viewModel: ViewModel,
    private val extra: Any,
    private val screen: BaseComposable,
    private val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * Kind 0 expects a Uri and an kotlin.jvm.functions.Function3 callback; any other kind expects a String query and a
     * Boolean flag. Wrong argument types throw ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        if (kind == 0) {
            val selectedImageUri = arg1 as Uri
            val onTaskCreateCallback = arg2 as kotlin.jvm.functions.Function3<*, *, *, *>
            val item: AvatarCreateViewModel? = viewModel as AvatarCreateViewModel
            // The Uri is stored first and read back below, so the task uses the value just
            // written; if that value is null, no task is created.
            item!!.uri.value = selectedImageUri
            val fromPage = (screen as AvatarCreateScreen).fromPage
            val context = extra as Context
            val value: Uri? = item!!.uri.value
            if (value != null) {
                val uriString = value.toString()
                // The style comes from avatarItems at selectedIndex, so an index outside the list
                // throws here.
                val selectedIndex = item.selectedIndex.value
                val style: String? = item.avatarItems.get(selectedIndex).style
                // Each invocation gets a fresh random job id, so repeated calls create separate
                // tasks.
                val jobId = UUID.randomUUID().toString()
                TaskLauncher.createTask(
                    context, jobId,
                    TaskType.HEADSHOT,
                    uriString,
                    mapOf(Pair("style", style)),
                    fromPage,
                    onTaskCreateCallback
                )
            }
        } else {
            val query = arg1 as String
            val canSend = arg2 as Boolean
            val viewModel2 = this.viewModel as BrameVikViewModel
            // The input text is updated whether or not canSend is true; only the send depends on
            // the flag.
            viewModel2.inputText.value = query
            if (canSend) {
                val brameVikScreen = screen as BrameVikScreen
                val sessionId = brameVikScreen.sessionId
                val botId = brameVikScreen.bot
                val chatSession = extra as ChatSession
                // Because it is launched in viewModelScope, the send is tied to the view model's
                // lifetime rather than to the screen's composition.
                viewModel2.viewModelScope.launch(
                    block = SendMessageCoroutine(sessionId, botId, viewModel2, chatSession),
                )
            }
        }
        return Unit
    }
}
