/*
 * A single no-argument callback runs one of several UI actions, chosen by caseIndex, on the target
 * and payload it was built with. Each case casts target and payload to the types it needs, so the
 * constructor arguments must match the chosen index or invoke throws ClassCastException. The
 * actions cover returning picked words to the calling activity, purchase, login, chat sending,
 * account removal, plain state writes, guide steps and task retries. Slow work goes into a
 * coroutine on a view model scope or AppScopes, so invoke returns at once.
 */
package app.ui.lazy

import user.UserComponents
import app.task.dispatchAction
import account.AccountTask
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewModelScope
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import com.brirarix.picture.core.page.guide.GuideViewModel
import com.brirarix.picture.core.page.word.WordLibraryActivity
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import com.brirarix.picture.core.vip.VipBuyViewModel
import com.brirarix.picture.login.LoginViewModel
import kotlin.random.Random
import kotlinx.coroutines.launch
import app.task.TaskLauncher
import photo.PhotoTexts
import app.scope.AppScopes
import app.chat2.ChatTab
import app.chat2.sendChatMessage
import app.guide.GuideState
import app.guide.Question
import app.login.submitLogin
import app.tracking2.TrackBean
import app.ui.LoginSuccessCallback
import app.navigation.ChatSession
import app.task.TaskType
import app.util2.ToastUtil as Toasts
import buy.BuyScreen

class TaskInvoker(
    target: Any?,
    payload: Any?,
    caseIndex: Int, // selects which action runs
) : () -> Unit {
    // Cases 1 (Matisse's preview video click) and 3 (Coil's animated-image decoder) are library
    // internals R8 merged in here; they are in TaskInvokerLibraryCopies.kt.

    private val target: Any? = target
    /**
     * The meaning and expected type of target and payload both depend on caseIndex.
     */
    private val payload: Any? = payload
    private val caseIndex: Int = caseIndex

    override fun invoke() {
        when (caseIndex) {
            // Packs the names of the selected words into a WordResult under the word_result extra,
            // then returns it with RESULT_OK and closes the activity so the caller's result
            // callback receives it.
            0 -> {
                val viewModel = payload as WordLibraryViewModel
                val words = viewModel.selectedWords.map { it.name }
                val activity = target as WordLibraryActivity
                val result = WordResult(words.toTypedArray())
                val intent = Intent()
                val extras = intent.extras
                if (extras != null) {
                    intent.putExtras(extras)
                }
                intent.putExtra("word_result", result)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                Unit
            }
            // Passes the screen's product state, buy info, product name and page name to the
            // purchase view model, which must be the target.
            2 -> {
                val action = payload as BuyScreen
                val product = action.state
                val pageName = action.pageName
                val buyInfo = action.buyInfo
                (target as VipBuyViewModel).buy(product, buyInfo, action.productName, pageName)
                Unit
            }
            // Login starts only when the agreement box is checked; otherwise a toast is shown and
            // nothing is launched.
            4 -> {
                val this_ = target as LoginViewModel
                if (!this_.isAgreementChecked()) {
                    Toasts.show("请勾选下方协议")
                } else {
                    val context = payload as Context
                    // On success: the login_success event, then the login page closes.
                    val onSuccess = LoginSuccessCallback(context, 3)
                    // Launching in viewModelScope ties the login coroutine to the view model, so
                    // it is cancelled when the view model is cleared.
                    this_.viewModelScope.launch { this_.submitLogin(onSuccess) }
                }
                Unit
            }
            5 -> {
                // The session id is read when the callback runs, before the coroutine starts, so a
                // later change to ChatTab.sessionId does not affect this send.
                val sessionId = ChatTab.sessionId
                val chatVM = target as ChatViewModel
                val chatSession = payload as ChatSession
                chatVM.viewModelScope.launch { sendChatMessage(sessionId, chatVM, chatSession) }
                Unit
            }
            // An empty reason stops here with a toast, so nothing is tracked or cleared; any
            // non-empty text, even spaces, passes.
            6 -> {
                val reason = payload as MutableState<String>
                if (reason.value.length == 0) {
                    Toasts.show("请先填写注销理由")
                    return
                }
                val msg = reason.value
                // The event is tracked with the reason as its error_msg property before the user
                // repository is cleared.
                TrackBean.track(TrackBean(eventName = "remove_account", properties = mapOf("error_msg" to msg)))
                UserComponents.userRepository.clear()
                AppScopes.launch(block = AccountTask(2, null))
                Toasts.show("注销成功")
                // Back to the home page, the root of the navigator.
                (target as ChatSession).navigateHome()
                Unit
            }
            // Writes the target itself, which may be null, into the payload state.
            7 -> {
                (payload as MutableState<Any?>).value = target
                Unit
            }
            // Reads the flag at call time, so the callback gets the state's current value, not the
            // value at construction.
            8 -> {
                val checked = (payload as MutableState<Boolean>).value
                (target as (Boolean) -> Unit).invoke(checked)
                Unit
            }
            // Picks an index from 0 to 9; if that text equals the current prompt, the next index
            // is used instead, so 9 wraps to 0. The prompt therefore changes unless the list holds
            // duplicates, and the list needs at least ten entries.
            9 -> {
                val value = Random(System.currentTimeMillis()).nextInt(10)
                val list = PhotoTexts.texts
                val current = target as String
                val mutableState = (payload as AiPhotoViewModel).textPrompt
                if (current == list[value]) {
                    mutableState.value = list[(value + 1) % 10]
                } else {
                    mutableState.value = list[value]
                }
                Unit
            }
            10 -> {
                // The launcher gets the fixed input 0 together with custom enter and exit
                // animations built from the context.
                val activityResultContract = 0
                val context = payload as Context
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    2130772046,
                    2130772047
                )
                (target as ManagedActivityResultLauncher<Int, *>).launch(activityResultContract, options)
                Unit
            }
            // Toggles the question: it is removed if already selected and added otherwise.
            11 -> {
                val viewModel = target as GuideViewModel
                val style = payload as Question
                val selected = viewModel.selectedQuestions
                if (selected.contains(style)) {
                    selected.remove(style)
                } else {
                    selected.add(style)
                }
                Unit
            }
            // Sets the guide state first, then submits only if an answer is already selected; with
            // no answer, only the state changes.
            12 -> {
                val viewModel = target as GuideViewModel
                val step = payload as GuideState
                viewModel.state.value = step
                val targetView = viewModel.selectedAnswer.value
                if (targetView != null) {
                    viewModel.submit()
                }
                Unit
            }
            else -> {
                val cardType = target as TaskType
                val chatSession = payload as ChatSession
                if (cardType == TaskType.IMAGE_HUG ||
                    cardType == TaskType.IMAGE_EMOJI ||
                    cardType == TaskType.IMAGE_DANCE
                ) {
                    TaskLauncher.dispatchAction(chatSession, TaskType.ZHAOPIANDONG, "retry", emptyMap(), true)
                } else {
                    TaskLauncher.dispatchAction(chatSession, cardType, "retry", emptyMap(), true)
                }
                Unit
            }
        }
    }
}
