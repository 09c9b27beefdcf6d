/*
 * Supplies the bodies of several composable screens behind one Function2 that the Compose runtime
 * calls with a Composer and a changed-flags integer. caseId picks the body, and receiver and extra
 * carry the objects that body casts to the types it expects. Each body runs in the same order:
 * skip when nothing changed, open a trace section if tracing is on, build or reuse a remembered
 * callback inside a replace group, hand it to a button or navigation host, then close the trace
 * section. Callbacks live in the composer's slot table and are rebuilt only when a captured object
 * changes or the slot is still empty.
 */
package app.ui

import android.content.Context
import app.compat.ComposeBridges.BackHandler
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compat.ComposeBridges.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compat.ComposeBridges.stringResource
import app.ui.lazy.ComponentTask
import app.aivideo.AiVideoTitleActions
import app.navigation.ChatSession
import app.compat.ComposeBridges.AppNavigator
import app.ui.lazy.runComposable
import account.CallbackInvoker
import app.chat.ChatCallback
import app.template.feed.TemplateListScreen
import app.photo.fix.FixPhotoScreen
import history.BottomSheetState
import app.login.MeLogoutAction
import app.main.MainContent
import app.belrerix.SimpleMotionScreen
import app.resultscreen.ResultScreen
import app.chooseimage.SimpleChooseImageScreen
import app.task.TaskType
import app.base.BaseComposable
import app.compat.ComposeBridges.AppButton
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compat.KmWidgetBridges.ChooseImageAndCreateButton
import app.compat.ComposeBridges.StatusBar
import com.brirarix.picture.MainActivity

/**
 * Composable content bodies of several screens, chosen by [caseId].
 */
class ContentLambda(val receiver: Any?, val extra: Any?, val caseId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Runs the body for caseId and returns Unit. composerArg must be a Composer and changedArg a
     * Number, or the casts at the top throw ClassCastException before any case runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Only the low two bits are read. Every case skips when they equal 2 and the composer
        // allows skipping: flags 2 with skipping true jumps to the group end, while flags 3 or 0
        // run the body.
        val changedFlags = (changedArg as Number).toInt()
        when (caseId) {
            1 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    // skipToGroupEnd keeps what the previous pass emitted without re-running any
                    // of the body.
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end are each guarded by isTraceInProgress, so a section is
                    // opened and closed only while a trace is being recorded. The end call must
                    // stay after all of the body's composable calls.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            928914179, changedFlags, -1,
                            "com.brirarix.picture.MainActivity.onCreate.<anonymous> (MainActivity.kt:46)"
                        )
                    }
                    // The replace group wraps the remembered-value slot. startReplaceGroup and
                    // endReplaceGroup must stay paired in this order, or the composer's group
                    // structure goes out of balance.
                    composer.startReplaceGroup(413684875)
                    val activity = receiver as MainActivity
                    // changedInstance compares the activity by identity. A different MainActivity
                    // instance therefore yields a fresh ComponentTask instead of reusing one that
                    // captured the earlier activity.
                    val changedInstance = composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    // Composer.Empty marks a slot never written, so the first composition always
                    // builds the callback. Later passes reuse it until the activity instance
                    // changes.
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = ComponentTask(activity, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    // The cached object is used as a no-argument callback, so ComponentTask must
                    // implement () -> Unit or this cast throws.
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The back handler, status bar and navigation host are called in the same
                    // order on every composition, which keeps their slots aligned between passes.
                    BackHandler(false, onBack, composer, 0, 1)
                    StatusBar.HideStatusBar(activity, composer, 6)
                    val content = MainContent.content
                    // extra must be a BaseComposable here. It is passed to AppNavigator.Host
                    // together with MainContent.content.
                    AppNavigator.Host(extra as BaseComposable, null, null, null, content, composer, 24576, 14)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -600697091, changedFlags, -1,
                            "com.brirarix.picture.login.LoginScreen2.KmContent.<anonymous> (LoginScreen2.kt:57)"
                        )
                    }
                    composer.startReplaceGroup(-1613965048)
                    val session = receiver as ChatSession
                    val changedInstance = composer.changedInstance(session)
                    val context = extra as Context
                    // The callback depends on two captured objects. Using or rather than || makes
                    // both changedInstance calls run every time, so each records its current value
                    // even when the first already reports a change.
                    val shouldUpdate = changedInstance or composer.changedInstance(context)
                    var remembered = composer.rememberedValue()
                    if (shouldUpdate || remembered === Composer.Empty) {
                        // MeLogoutAction captures both the session and the context, so it is
                        // rebuilt whenever either instance differs from the remembered one.
                        remembered = MeLogoutAction(session, context, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    AppButton("登录", onBack, null, composer, 6, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1347599173, changedFlags, -1,
                            "com.brirarix.picture.core.page.ai.video.AiVideoScreen.AiContent.<anonymous> (AiVideoScreen.kt:74)"
                        )
                    }
                    // The button's content is a remembered composable lambda that holds the list
                    // and the mutable state. Only the button text and that content are passed,
                    // with no click callback.
                    // The bar's third argument is its trailing content here; the project's
                    // AppButton takes a Modifier there, so the content is laid over the bar.
                    val actions = rememberComposableLambda(
                        1379843696, true,
                        AiVideoTitleActions(receiver as List<*>?, extra as MutableState<*>), composer, 54
                    )
                    // Inside the Box the button is emitted first and the actions second, so the
                    // actions are drawn above it. Reversing the two calls would put the button on
                    // top of them.
                    runComposable(composer, 0) {
                        Box(Modifier.fillMaxWidth()) {
                            app.ui.widget.AppButton("一键成片")
                            (actions as (Composer, Int) -> Unit)(currentComposer, 0)
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1417113586, changedFlags, -1,
                            "com.brirarix.picture.core.page.feed.TemplateListScreen.KmContent.<anonymous> (TemplateListScreen.kt:45)"
                        )
                    }
                    // The title is read outside the replace group each time this body runs, so the
                    // button gets the current config title even when the callback is reused.
                    val title = (receiver as TemplateListScreen).config.title
                    composer.startReplaceGroup(188277213)
                    val session = extra as ChatSession
                    val changedInstance = composer.changedInstance(session)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        // CallbackInvoker depends only on the session, so a different title alone
                        // does not rebuild it.
                        remembered = CallbackInvoker(session, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    AppButton(title, onBack, null, composer, 0, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1921471519, changedFlags, -1,
                            "com.brirarix.picture.core.page.fix.FixPhotoScreen.FixContent.<anonymous> (FixPhotoScreen.kt:53)"
                        )
                    }
                    val screen = receiver as FixPhotoScreen
                    val taskType = screen.uiState
                    val text = stringResource(2131951738, composer, 6)
                    composer.startReplaceGroup(-1248875570)
                    // changed compares the screen with equals, while changedInstance compares the
                    // context by identity. An equal but distinct FixPhotoScreen therefore keeps
                    // the cached callback.
                    val changedScreen = composer.changed(screen)
                    val context = extra as Context
                    val shouldUpdate = changedScreen or composer.changedInstance(context)
                    var remembered = composer.rememberedValue()
                    if (shouldUpdate || remembered === Composer.Empty) {
                        remembered = ChatCallback(screen, context, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    // This callback takes two arguments to fit the onClick of
                    // ChooseImageAndCreateButton, unlike the no-argument callbacks of cases 1, 2,
                    // 4 and 7.
                    val onClick = remembered as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    ChooseImageAndCreateButton(taskType, text, 0, 0, onClick, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1386927319, changedFlags, -1,
                            "com.brirarix.picture.core.page.motion.SimpleMotionScreen.KmContent.<anonymous> (SimpleMotionScreen.kt:41)"
                        )
                    }
                    val motionState = receiver as SimpleMotionScreen
                    // The button gets the screen's taskType and a string resource with the same id
                    // as the final branch.
                    val taskType = motionState.taskType
                    val text = stringResource(2131952128, composer, 6)
                    composer.startReplaceGroup(500549103)
                    val context = extra as Context
                    // The context is compared by identity and the motion screen by equals, and a
                    // difference in either rebuilds the callback. Here ChatCallback takes the
                    // context first and the screen second, the reverse of case 5.
                    val shouldUpdate = composer.changedInstance(context) or composer.changed(motionState)
                    var remembered = composer.rememberedValue()
                    if (shouldUpdate || remembered === Composer.Empty) {
                        remembered = ChatCallback(context, motionState, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    ChooseImageAndCreateButton(taskType, text, 0, 0, onClick, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1375377061, changedFlags, -1,
                            "com.brirarix.picture.core.page.result.ResultScreen.KmContent.<anonymous> (ResultScreen.kt:72)"
                        )
                    }
                    // receiver may be null, in which case title starts as null and the fallback
                    // below supplies it.
                    val taskType = receiver as TaskType?
                    var title: String? = taskType?.title
                    // The fallback lookup sits in its own replace group. A composable call that
                    // runs on some passes and not on others then cannot shift the slots of the
                    // callback group that follows. With a null task the group holds the string
                    // lookup; with a titled task it stays empty.
                    composer.startReplaceGroup(-50139501)
                    // Falls back to a string resource when there is no task title
                    if (title == null) {
                        title = stringResource(2131951711, composer, 6)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-50136788)
                    val session = extra as ChatSession
                    val changedInstance = composer.changedInstance(session)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        // The callback is keyed only on the session, so a new task title changes
                        // the button text but keeps the same callback.
                        remembered = CallbackInvoker(session, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    AppButton(title, onBack, null, composer, 0, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            8 -> {
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            192359526, changedFlags, -1,
                            "com.brirarix.picture.core.page.result.ResultScreen.KmContent.<anonymous> (ResultScreen.kt:80)"
                        )
                    }
                    // Reading state.value during this body subscribes it to the state, so the body
                    // runs again when the state changes.
                    val state = receiver as State<*>
                    val value = state.value as BottomSheetState?
                    if (value != null && value.status == 100) {
                        val current = state.value!! as BottomSheetState
                        // extra must be the ResultScreen whose BottomBar draws the current sheet
                        // state.
                        runComposable(composer, 0) { (extra as ResultScreen).BottomBar(current) }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Every caseId other than 1 through 8, including 0, runs this body. It expects a
                // SimpleChooseImageScreen receiver and a Context extra.
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            518563113, changedFlags, -1,
                            "com.brirarix.picture.core.page.simple.SimpleChooseImageScreen.KmContent.<anonymous> (SimpleChooseImageScreen.kt:46)"
                        )
                    }
                    val screen = receiver as SimpleChooseImageScreen
                    // The screen's viewModel is passed in the position where cases 5 and 6 pass a
                    // task type.
                    val taskType = screen.viewModel
                    val text = stringResource(2131952128, composer, 6)
                    composer.startReplaceGroup(242288280)
                    val context = extra as Context
                    // Both keys are compared by identity, and a change in either rebuilds the
                    // ChatCallback.
                    val shouldUpdate = composer.changedInstance(context) or composer.changedInstance(screen)
                    var remembered = composer.rememberedValue()
                    if (shouldUpdate || remembered === Composer.Empty) {
                        remembered = ChatCallback(context, screen, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as (Any?, Any?) -> Any?
                    composer.endReplaceGroup()
                    ChooseImageAndCreateButton(taskType, text, 0, 0, onClick, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Unit is returned explicitly because the Function2 signature returns Any?, and no case
        // yields another value.
        return Unit
    }
}
