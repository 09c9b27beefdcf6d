/*
 * Serves as a two-argument callback whose meaning is chosen by kind, with owner and source cast to
 * the types that branch expects. Kind 0 marks a chat session as failed, saves it and forwards the
 * code and message. Kind 1 turns an error code into either a view-model message or a paywall.
 * Kinds 2, 3 and any other value start an image task under a fresh random id, using the URI's
 * string form as the file path and passing the three-string callback through. An argument of the
 * wrong type for the chosen kind fails with ClassCastException.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.belrerix.SimpleMotionScreen
import app.chooseimage.SimpleChooseImageScreen
import chat.ChatSession
import app.error.ChatError
import app.pay.PayFrom
import app.photo.fix.FixPhotoScreen
import app.scope.AppScopes
import app.task.TaskLauncher
import com.brirarix.picture.core.page.bot.BrameVikViewModel
import kotlinx.coroutines.launch
import vippage.VipPageLauncher
import java.util.UUID

class ChatCallback(
    val owner: Any,
    val source: Any,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {

        when (kind) {
            0 -> {
                val code = p1 as Int
                val msg = p2 as String
                val r = source as ChatSession
                // The status is set at once, so a close that follows keeps it; the save runs
                // asynchronously, so owner is called before it has necessarily finished.
                r.status = 3
                AppScopes.scope.launch {
                    ChatRepository.insertRecord(r)
                }
                (owner as (Int, String) -> Unit)(code, msg)
            }

            1 -> {
                val code = p1 as Int
                val msg = p2 as String
                // Only ordinals 1, 2 and 3 act; any other ordinal is ignored.
                when (ChatError.fromCode(code).ordinal) {
                    1 -> {
                        (owner as BrameVikViewModel).errorMessage.value = msg
                    }

                    2 -> {
                        // Here source is the navigation ChatSession, not the chat record used by
                        // kind 0.
                        VipPageLauncher.open(
                            source as app.navigation.ChatSession,
                            "using_times_limit",
                            entry = PayFrom.USING
                        )
                    }

                    3 -> {
                        (owner as BrameVikViewModel).errorMessage.value = msg
                    }
                }
            }

            2 -> {
                val uri = p1 as Uri
                val call = p2 as (String, String, String) -> Unit
                // In this kind owner is the screen and source the Context; kind 3 and the else
                // branch take them the other way round.
                val page = owner as FixPhotoScreen
                val c = source as Context

                val uuid = UUID.randomUUID().toString()

                val filePath = uri.toString()
                // The screen's uiState is passed as the task type, and no extra parameters are
                // sent.
                TaskLauncher.createTask(c, uuid, page.uiState, filePath, null, page.title, call)
            }

            3 -> {
                val uri = p1 as Uri
                val call = p2 as (String, String, String) -> Unit

                val uuid = UUID.randomUUID().toString()

                val page = source as SimpleMotionScreen
                val c = owner as Context
                val filePath = uri.toString()
                // A null mode is sent as 1.
                val params2 = mapOf("mode" to (page.options.mode ?: 1))
                TaskLauncher.createTask(c, uuid, page.taskType, filePath, params2, page.tag, call)
            }

            else -> {
                val uri = p1 as Uri
                val call = p2 as (String, String, String) -> Unit

                val uuid = UUID.randomUUID().toString()

                val page = source as SimpleChooseImageScreen
                val c = owner as Context
                val filePath = uri.toString()
                val params2 = mapOf("modelID" to (page.templateItem.modelId ?: ""))
                // A template's screen opened without a feature makes a simple task (route "simple").
                TaskLauncher.createTask(c, uuid, page.viewModel ?: app.task.TaskType.SIMPLE, filePath, params2, page.from, call)
            }
        }
    }
}
