/*
 * Dispatches on the constructor's kind to one of eleven Compose lambda bodies, each of which takes
 * its input, the Composer and the changed flags as untyped arguments and casts them. Kinds 1, 3, 6
 * and 9 build modifiers: they open a replace group, remember a last-click time, wrap the captured
 * value in a click action and return the resulting Modifier. Kinds 1, 3 and 6 also remember an
 * interaction source. The other kinds emit UI and return Unit, skipping their body when the
 * changed flags and the composer allow it. Every trace or group start is paired with an end on the
 * same path, and remembered values depend on being read in the same order on each composition.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.compose.screens.TopBanner
import app.dress.DressViewModelCallback
import app.matisse.ui.DispatchLambda
import app.me.settings.HistoryPager
import app.navigation.ChatSession
import app.navigation3.SlideNavContent
import app.ui.DebouncedClickAction
import app.ui.lazy.ThrottledClickAction
import app.ui.widget.hideStatusBar
import app.ui.widget.ImageChooseAndPreview
import app.ui.widget.TextInputWithLimit
import com.brirarix.picture.core.page.dress.DressViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel
import com.brirarix.picture.login.LoginActivity
import com.brirarix.picture.core.data.home.HomeItemV4

/**
 * Composable lambda bodies selected by [kind]; [captured] is the value each body closes over.
 * The composer and the changed flags arrive as the second and third arguments.
 */
class ComposeLambdas(val captured: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Any kind outside 0 through 9 falls into the else body; arguments are cast without checks, so
     * a kind paired with the wrong captured value throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val navigator = input as ChatSession
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When bits 6 are clear the caller has not told us whether the navigator changed,
                // so the composer compares it here; bit 8 selects changedInstance instead of
                // changed, and the result adds 4 when it differs or 2 when it is the same.
                if ((changed and 6) == 0) {
                    changed = changed or
                        if (if ((changed and 8) == 0) composer.changed(navigator) else composer.changedInstance(navigator)) 4 else 2
                }
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    // Example: changed arrives as 16, bits 6 are clear, and the navigator is
                    // compared; if it is unchanged, changed becomes 18, 18 and 0x13 is 18, and the
                    // body is skipped while skipping is true; if it changed, changed becomes 20,
                    // 20 and 0x13 is 16, and the body runs.
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // Trace events are recorded only while a trace is in progress, and this
                        // start must be matched by the end call after the body.
                        traceEventStart(84253785, changed, -1,
                            "com.brirarix.picture.login.LoginActivity.onCreate.<anonymous>.<anonymous> (LoginActivity.kt:49)")
                    }
                    // For kind 0, captured must be the LoginActivity; any other value fails this
                    // cast.
                    val activity = captured as LoginActivity
                    // The status bar is hidden, then the navigator's screens slide in and out.
                    composeIn(composer) {
                        hideStatusBar(activity)
                        SlideNavContent(navigator)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kind 1 returns a clickable Modifier with indication null, so presses show no visual
            // feedback, and it returns directly instead of falling through to Unit.
            1 -> {
                val modifier = input as Modifier
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This outer group closes only at the very end before return, so every inner group
                // below must close first.
                composer.startReplaceGroup(-957435517)
                if (isTraceInProgress()) {
                    traceEventStart(-957435517, changed, -1,
                        "com.brirarix.picture.core.home.tab.me.noRippleClickable.<anonymous> (MeVipBanner.kt:13)")
                }
                composer.startReplaceGroup(470629929)
                // On first composition rememberedValue yields Composer.Empty, so a new source is
                // stored; later compositions read the same instance back from this slot.
                var rememberedSource = composer.rememberedValue()
                if (rememberedSource === Composer.Empty) {
                    rememberedSource = MutableInteractionSource()
                    composer.updateRememberedValue(rememberedSource)
                }
                val source = rememberedSource as MutableInteractionSource
                composer.endReplaceGroup()
                // Time of the last accepted click, used to debounce.
                composer.startReplaceGroup(377741815)
                // The long state starts at 0 and keeps its value across recompositions, so the
                // action built below sees the previously stored time rather than a fresh zero.
                composer.startReplaceGroup(401784354)
                var rememberedClickTime = composer.rememberedValue()
                if (rememberedClickTime === Composer.Empty) {
                    rememberedClickTime = mutableLongStateOf(0L)
                    composer.updateRememberedValue(rememberedClickTime)
                }
                val lastClickTime = rememberedClickTime as MutableLongState
                composer.endReplaceGroup()
                // A new action object is built on each composition but shares the remembered
                // state, so whatever it writes to lastClickTime survives recomposition; captured
                // must be a Context here.
                val onClick = LoginDismissAction(lastClickTime, captured as Context, 0) as () -> Unit
                // Closes the 377741815 group opened before the nested remember group, keeping the
                // start and end calls balanced.
                composer.endReplaceGroup()
                val result = modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = onClick,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return result
            }
            // Unlike kind 0, nothing is compared by the composer here; with changed 16 and
            // skipping true the banner is not re-emitted, while 17 (bit 1 set) forces the body to
            // run.
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1403704493, changed, -1,
                            "com.brirarix.picture.core.home.tab.ai.AiTabContent.<anonymous>.<anonymous>.<anonymous> (AiTabContent.kt:51)")
                    }
                    val banners = captured as SnapshotStateList<HomeItemV4>
                    composeIn(composer) { TopBanner(banners) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kind 3 has the same group and remember layout as kind 1, but it wraps the captured
            // no-argument function in DebouncedClickAction with mode 2.
            3 -> {
                val modifier = input as Modifier
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                composer.startReplaceGroup(-957435517)
                if (isTraceInProgress()) {
                    traceEventStart(-957435517, changed, -1,
                        "com.brirarix.picture.core.home.tab.me.noRippleClickable.<anonymous> (MeVipBanner.kt:13)")
                }
                composer.startReplaceGroup(470629929)
                var rememberedSource = composer.rememberedValue()
                if (rememberedSource === Composer.Empty) {
                    rememberedSource = MutableInteractionSource()
                    composer.updateRememberedValue(rememberedSource)
                }
                val source = rememberedSource as MutableInteractionSource
                composer.endReplaceGroup()
                composer.startReplaceGroup(377741815)
                composer.startReplaceGroup(401784354)
                var rememberedClick = composer.rememberedValue()
                if (rememberedClick === Composer.Empty) {
                    rememberedClick = mutableLongStateOf(0L)
                    composer.updateRememberedValue(rememberedClick)
                }
                val lastClick = rememberedClick as MutableLongState
                composer.endReplaceGroup()
                val onClick = DebouncedClickAction(lastClick, captured as () -> Unit, 2)
                composer.endReplaceGroup()
                val result = modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = onClick
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return result
            }
            // Kind 4 forwards to the captured composable lambda with 0 as its changed flags, so no
            // parameter state is passed on as known and that lambda does its own comparisons.
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1286132236, changed, -1,
                            "com.brirarix.picture.core.home.tab.chat.ChatTab.HelperPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatTab.kt:531)")
                    }
                    (captured as ComposableLambda).invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kind 5 behaves like kind 4, but the captured value is cast to a plain function of
            // Composer and Int instead of ComposableLambda.
            5 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(706267901, changed, -1,
                            "com.brirarix.picture.ui.component.Image2RowsGrid.<anonymous>.<anonymous>.<anonymous> (ImageList.kt:149)")
                    }
                    (captured as (Composer, Int) -> Any?).invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kind 6 reuses the group keys and remember order of kinds 1 and 3; only the click
            // wrapper differs.
            6 -> {
                val modifier = input as Modifier
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                composer.startReplaceGroup(-957435517)
                if (isTraceInProgress()) {
                    traceEventStart(-957435517, changed, -1,
                        "com.brirarix.picture.core.home.tab.me.noRippleClickable.<anonymous> (MeVipBanner.kt:13)")
                }
                composer.startReplaceGroup(470629929)
                var rememberedSource = composer.rememberedValue()
                if (rememberedSource === Composer.Empty) {
                    rememberedSource = MutableInteractionSource()
                    composer.updateRememberedValue(rememberedSource)
                }
                val source = rememberedSource as MutableInteractionSource
                composer.endReplaceGroup()
                composer.startReplaceGroup(377741815)
                composer.startReplaceGroup(401784354)
                var rememberedClickTime = composer.rememberedValue()
                if (rememberedClickTime === Composer.Empty) {
                    rememberedClickTime = mutableLongStateOf(0L)
                    composer.updateRememberedValue(rememberedClickTime)
                }
                val lastClickTime = rememberedClickTime as MutableLongState
                composer.endReplaceGroup()
                // The captured click goes through ThrottledClickAction, using the remembered time
                // for throttling.
                val onClick = ThrottledClickAction(lastClickTime, captured as () -> Unit, 3)
                composer.endReplaceGroup()
                val result = modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = onClick
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return result
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1599712592, changed, -1,
                            "com.brirarix.picture.core.home.tab.me.MeContent.<anonymous>.<anonymous>.<anonymous> (MeTab.kt:103)")
                    }
                    val pagerState = captured as PagerState
                    composeIn(composer) { HistoryPager(pagerState) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kind 8 remembers a DressViewModel callback and rebuilds it only when the view model
            // changes.
            8 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1786678514, changed, -1,
                            "com.brirarix.picture.core.page.dress.DressScreen.ScaffoldContent.<anonymous>.<anonymous>.<anonymous> (DressScreen.kt:81)")
                    }
                    val viewModel = captured as DressViewModel
                    composer.startReplaceGroup(-438454219)
                    // changed compares by equality, while the else body uses changedInstance,
                    // which compares by identity.
                    val viewModelChanged = composer.changed(viewModel)
                    var rememberedCallback = composer.rememberedValue()
                    if (viewModelChanged || rememberedCallback === Composer.Empty) {
                        rememberedCallback = DressViewModelCallback(viewModel, 1)
                        composer.updateRememberedValue(rememberedCallback)
                    }
                    val callback = rememberedCallback as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // The view model's image is the preview's state, and the remembered callback is
                    // passed as the change handler; the other parameters keep their defaults.
                    composeIn(composer) {
                        // A new wrapper lambda is created on each composition, while the
                        // remembered callback inside it stays the same instance until the view
                        // model changes.
                        ImageChooseAndPreview(imageState = viewModel.imageUri, onImageChoose = { uri -> callback(uri) })
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kind 9 passes no interaction source or indication, so clickable's default indication
            // applies; only the last-click time is remembered, and captured must be a
            // BririVelViewModel.
            9 -> {
                val modifier = input as Modifier
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                composer.startReplaceGroup(224806420)
                if (isTraceInProgress()) {
                    traceEventStart(224806420, changed, -1,
                        "com.brirarix.picture.core.home.tab.me.clickable.<anonymous> (MeVipBanner.kt:23)")
                }
                composer.startReplaceGroup(377741815)
                composer.startReplaceGroup(401784354)
                var rememberedClickTime = composer.rememberedValue()
                if (rememberedClickTime === Composer.Empty) {
                    rememberedClickTime = mutableLongStateOf(0L)
                    composer.updateRememberedValue(rememberedClickTime)
                }
                val lastClickTime = rememberedClickTime as MutableLongState
                composer.endReplaceGroup()
                val onClick = DebouncedClickAction(lastClickTime, captured as BririVelViewModel, 8)
                composer.endReplaceGroup()
                val result = modifier.clickable(
                    onClick = onClick,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return result
            }
            else -> {
                // Reached for every kind other than 0 through 9, and it requires captured to be a
                // KouBoUploadViewModel.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1213157628, changed, -1,
                            "com.brirarix.picture.core.page.shuziren.ScaffoldContent.<anonymous>.<anonymous>.<anonymous> (KouBoUploadScreen.kt:87)")
                    }
                    val viewModel = captured as KouBoUploadViewModel
                    // The text is read on every run of the body, before the remember group, so
                    // each recomposition passes the current value.
                    val text = viewModel.text.value
                    composer.startReplaceGroup(1272403049)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var rememberedIdentifier = composer.rememberedValue()
                    // A different view model instance, by identity, replaces the remembered
                    // DispatchLambda; otherwise the stored one is reused.
                    if (viewModelChanged || rememberedIdentifier === Composer.Empty) {
                        rememberedIdentifier = DispatchLambda(viewModel, 18)
                        composer.updateRememberedValue(rememberedIdentifier)
                    }
                    val identifier = rememberedIdentifier as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // Lines and keyboard keep TextInputWithLimit's defaults.
                    composeIn(composer) { TextInputWithLimit(text, "请输入口播文案", 300, "添加文案", onTextInput = identifier) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Only the composable kinds reach this line; kinds 1, 3, 6 and 9 have already returned
        // their Modifier.
        return kotlin.Unit
    }
}
