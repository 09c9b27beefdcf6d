package app.ui.lazy

import user.UserComponents
import app.task.dispatchAction
import account.AccountTask
import alert.PagAlertView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewModelScope
import chat.ChatSessionTask
import chat.ChatSessions
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import com.brirarix.picture.core.page.guide.GuideViewModel
import com.brirarix.picture.core.page.word.WordLibraryActivity
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import com.brirarix.picture.core.vip.VipBuyViewModel
import com.brirarix.picture.login.LoginViewModel
import guidedata.GuideQuestion
import guidedata.GuideStep
import image.BufferedDecodeSource
import image.GifMagic
import image.ImageDecoderListener
import image.ImageRequest
import image.RewritingSource
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.launch
import app.task.TaskLauncher
import login.LoginTask
import media.MediaAction
import okio.buffer
import photo.PhotoTexts
import report.ReportEvent
import mediapicker.MediaResource
import routes.Routes
import app.scope.AppScopes
import selection.SelectableItem
import app.navigation.ChatSession
import app.task.TaskType
import app.util2.ToastUtil as Toasts
import vipbuy.VipBuyAction

/**
 * Runs one of thirteen actions chosen by caseIndex; target and payload must have the types that
 * case casts to, or invoke throws ClassCastException.
 */
class TaskInvoker(
    target: Any?,
    payload: Any?,
    caseIndex: Int, // selects which action runs
) : () -> Unit {

    private val target: Any? = target
    private val payload: Any? = payload
    private val caseIndex: Int = caseIndex

    override fun invoke() {
        when (caseIndex) {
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
                // The receiving side must read the "word_result" extra as a WordResult.
                intent.putExtra("word_result", result)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                Unit
            }
            1 -> {
                (target as MediaAction).invoke(payload as MediaResource)
                Unit
            }
            2 -> {
                val action = payload as VipBuyAction
                val product = action.info
                val pageName = action.pageName
                val buyInfo = action.buyInfo
                (target as VipBuyViewModel).buy(product, buyInfo, action.productName, pageName)
                Unit
            }
            3 -> {
                val cont = payload as C_2
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val request = target as ImageRequest
                val fetchSource = request.source
                var decodeSource = fetchSource
                // Only animated requests whose data starts with either GIF signature are decoded
                // through the rewriting source; all other data is decoded unchanged.
                if (request.rewriteAnimated) {
                    val source = fetchSource.source()
                    if (source.rangeEquals(0L, GifMagic.primary) ||
                        source.rangeEquals(0L, GifMagic.secondary)
                    ) {
                        val replacement = PagAlertView(request.options.context, 2)
                        decodeSource = BufferedDecodeSource(
                            RewritingSource(fetchSource.source()).buffer(),
                            replacement,
                            null
                        )
                    }
                }
                // The finally block also runs when decoding throws or returns, so the decoder, if
                // one was stored in decoderRef, and the source are always closed.
                try {
                    return ImageDecoder.decodeDrawable(
                        request.toDecoderSource(decodeSource),
                        ImageDecoderListener(decoderRef, request, cont)
                    )
                } finally {
                    decoderRef.element?.close()
                    decodeSource.close()
                }
            }
            4 -> {
                val this_ = target as LoginViewModel
                // Login is launched only when the agreement box is checked; otherwise only a toast
                // is shown.
                if (!this_.isAgreementChecked()) {
                    Toasts.show("请勾选下方协议")
                } else {
                    val context = payload as Context
                    val alertView = PagAlertView(context, 3)
                    this_.viewModelScope.launch(block = LoginTask(this_, alertView, null))
                }
                Unit
            }
            5 -> {
                // The session id is read now, before the coroutine starts, not when the task runs.
                val sessionId = ChatSessions.currentId
                val chatVM = target as ChatViewModel
                chatVM.viewModelScope.launch(
                    block = ChatSessionTask(sessionId, chatVM, payload as ChatSession, null)
                )
                Unit
            }
            6 -> {
                val reason = payload as MutableState<String>
                // An empty reason returns before anything is reported, cleared or navigated.
                if (reason.value.length == 0) {
                    Toasts.show("请先填写注销理由")
                    return
                }
                val msg = reason.value
                // The report carries the entered reason under "error_msg" and is sent before the
                // account store is cleared.
                ReportEvent.send(ReportEvent(null, "remove_account", mapOf("error_msg" to msg), 43))
                UserComponents.userRepository.clear()
                AppScopes.launch(block = AccountTask(2, null))
                Toasts.show("注销成功")
                Routes.afterAccountRemoved(target as ChatSession)
                Unit
            }
            7 -> {
                (payload as MutableState<SelectableItem>).value = target as SelectableItem
                Unit
            }
            8 -> {
                val checked = (payload as MutableState<Boolean>).value
                (target as (Boolean) -> Unit).invoke(checked)
                Unit
            }
            9 -> {
                // Picks an index from 0 to 9 with a time-seeded generator. PhotoTexts.texts must
                // hold at least 10 entries.
                val value = Random(System.currentTimeMillis()).nextInt(10)
                val list = PhotoTexts.texts
                val current = target as String
                val mutableState = (payload as AiPhotoViewModel).textPrompt
                // If the pick equals the current prompt, the next entry is used instead, wrapping
                // 9 to 0, so the prompt changes unless the list repeats a text.
                if (current == list[value]) {
                    mutableState.value = list[(value + 1) % 10]
                } else {
                    mutableState.value = list[value]
                }
                Unit
            }
            10 -> {
                // This fixed input and the two animation resources are passed to the launcher on
                // every call.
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
            11 -> {
                val viewModel = target as GuideViewModel
                val style = payload as GuideQuestion
                val selected = viewModel.selectedQuestions
                // Toggles the question: a second tap removes it.
                if (selected.contains(style)) {
                    selected.remove(style)
                } else {
                    selected.add(style)
                }
                Unit
            }
            12 -> {
                val viewModel = target as GuideViewModel
                val step = payload as GuideStep
                // The step is set first; submit runs only if an answer is already selected.
                viewModel.currentStep.value = step
                val targetView = viewModel.selectedAnswer.value
                if (targetView != null) {
                    viewModel.submit()
                }
                Unit
            }
            else -> {
                // Every caseIndex outside 0 to 12, including negative values, ends up here.
                val cardType = target as TaskType
                val chatSession = payload as ChatSession
                // Retrying any of these three image card types starts a ZHAOPIANDONG task; every
                // other type is retried as itself.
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
