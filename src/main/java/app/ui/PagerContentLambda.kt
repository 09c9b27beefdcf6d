package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.lazy.runComposable
import chat.ChatSession as HistoryItem
import app.compat.ComposeBridges.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import app.chat2.ChatCallbacks
import app.chat2.ChatContentBottomSpacer
import app.chat2.ChatListBottomSpacer
import app.chat2.ChatTab
import app.chat2.ChatToggleAction

import app.matisse.ui.ReceiverInvoker
import app.media.PageViewState
import app.navigation.ChatSession
import app.ui.lazy.TaskInvoker
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import mediapicker.MediaResource

/**
 * 分页内容的 lambda 实现。
 *
 * 1. kind=0：创建 MatissePage 页面
 * 2. 其他 kind：Chat Tab 的分页内容，第 0 页为对话页，其余为帮助页
 */
class PagerContentLambda(
    val state: Any?,
    val config: Any?,
    val items: Any?,
    val holder: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Arguments arrive as page scope, page index, composer and change flags, in that order. Both
     * branches cast them the same way and always return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        if (kind == 0) {
            val scope = p1 as PagerScope
            val page = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            val tab = config as PageViewState
            // The page index goes straight into items, so the pager must never report more pages
            // than the list holds, or this throws.
            val resource = (items as List<*>)[page] as MediaResource
            val onClick = holder as ReceiverInvoker
            // Only the bits of the incoming flags that 112 masks are passed on.
            runComposable(composer, changed and 112) { PagerPage(state as PagerState, page, tab.pageConfig, resource, onClick) }
        } else {
            val scope = p1 as PagerScope
            val page = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            if (isTraceInProgress()) {
                // This start is paired with the traceEventEnd after the page branches. Both calls
                // check isTraceInProgress, so they stay balanced.
                traceEventStart(1608570180, changed, -1, "com.brirarix.picture.core.home.tab.chat.ChatTab.Content.<anonymous>.<anonymous> (ChatTab.kt:103)")
            }
            val innerPadding = holder as PaddingValues
            // Page 0 and the other pages open different replace groups. When a page moves between
            // them, the other branch's remembered slots are dropped, not reused.
            if (page == 0) {
                composer.startReplaceGroup(-598945805)
                val data = state as ChatViewModel
                // An empty list of suggestions, as the compiled page passed.
                val callbacks = emptyList<String>()
                val lambda = rememberComposableLambda(1215485769, true, ChatContentBottomSpacer(innerPadding), composer, 54)
                composer.startReplaceGroup(-573498507)
                // The chat callback is rebuilt only when the view model or the session instance
                // changes. Otherwise the remembered one is kept across recompositions.
                val invalid = composer.changedInstance(data) or composer.changedInstance(items as ChatSession)
                var rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue == Composer.Empty) {
                    rememberedValue = ChatCallbacks(data, items, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                val rememberedValue2 = rememberedValue as Function2<*, *, *>
                composer.endReplaceGroup()
                // The two toggle actions sit in separate groups so each keeps its own remembered
                // slot. They differ only by the 0 or 1 passed with data.
                composer.startReplaceGroup(-573480570)
                val changedInstance = composer.changedInstance(data)
                var rememberedValue3 = composer.rememberedValue()
                if (changedInstance || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = ChatToggleAction(data, 0)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val rememberedValue4 = rememberedValue3 as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-573476659)
                val changedInstance2 = composer.changedInstance(data)
                var rememberedValue5 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue5 == Composer.Empty) {
                    rememberedValue5 = ChatToggleAction(data, 1)
                    composer.updateRememberedValue(rememberedValue5)
                }
                val rememberedValue6 = rememberedValue5 as Function0<*>
                composer.endReplaceGroup()
                // Like the callbacks above, the task invoker is rebuilt when either data or the
                // session instance changes.
                composer.startReplaceGroup(-573490290)
                val invalid2 = composer.changedInstance(data) or composer.changedInstance(items as ChatSession)
                var rememberedValue7 = composer.rememberedValue()
                if (invalid2 || rememberedValue7 == Composer.Empty) {
                    rememberedValue7 = TaskInvoker(data, items, 5)
                    composer.updateRememberedValue(rememberedValue7)
                }
                val rememberedValue8 = rememberedValue7 as Function0<*>
                composer.endReplaceGroup()
                val listState = config as State<List<HistoryItem>?>
                val onTextInput = rememberedValue2 as (String, Boolean) -> Unit
                val onThinkingChange = rememberedValue4 as () -> Unit
                val onNetworkChange = rememberedValue6 as () -> Unit
                val onSendClick = rememberedValue8 as () -> Unit
                runComposable(composer, 0) {
                    ChatTab.ConversationPage(
                        bottomSpacer = { (lambda as (Composer, Int) -> Unit)(currentComposer, 0) },
                        listState = listState,
                        inputState = data.inputText,
                        thinkingState = data.listOfsSelectR1,
                        networkState = data.listOfsSelectNetwork,
                        suggestions = callbacks,
                        banners = data.mainItems,
                        onTextInput = onTextInput,
                        onThinkingChange = onThinkingChange,
                        onNetworkChange = onNetworkChange,
                        onSendClick = onSendClick,
                    )
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-597773943)
                val spacer = rememberComposableLambda(
                    1777928950,
                    true,
                    ChatListBottomSpacer(innerPadding),
                    composer,
                    54
                )
                runComposable(composer, 0) {
                    ChatTab.HelperPage { (spacer as (Composer, Int) -> Unit)(currentComposer, 0) }
                }
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

}
