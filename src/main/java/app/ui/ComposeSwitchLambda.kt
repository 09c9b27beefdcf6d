/*
 * Implements one three-argument function type whose behaviour is picked by the constructor's tag,
 * so one class can serve as several composable lambdas that each capture two values in arg1 and
 * arg2. Every call gets a receiver (a BoxScope or a Modifier), the Composer and the changed-bits
 * integer. Tags 1, 2, 3, 5, 8 and the fallback build a click modifier: they remember state per
 * call site, wrap the captured values in a click action and return modifier.clickable. Tags 0, 4,
 * 6 and 7 either skip or emit UI and return Unit. Group starts and ends must balance and keep the
 * same order on every recomposition, because remembered values are read back by slot position.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.image.ImageSource
import app.login.LoginClickAction
import header.HeaderVideoType
import app.ui.lazy.runComposable
import app.privacy.ThrottledClickAction
import app.navigation.ChatSession
import app.compat.ComposeBridges.TagItem
import app.compat.KmWidgetBridges.ImageSizeRatioChoose
import ai.photo.ui.AiPhotoCallback
import buy.BuyScreen
import buy.EnumSwitchMap
import buy.headerCommon
import buy.headerVideo
import mediapicker.ImageEngine
import mediapicker.MediaResource
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import com.brirarix.picture.core.page.ps.PtuViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.login.LoginViewModel

/**
 * Several composable lambdas sharing one class; [tag] selects the body. Most bodies build a
 * click modifier that remembers the time of the last click, the others render list items.
 */
class ComposeSwitchLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val tag: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The casts to function and generic state types cannot be checked at runtime. Passing the
     * wrong kind of argument for a tag throws ClassCastException at the matching cast, not
     * earlier.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch casts p1, p2 and p3 itself. The tag alone decides which types arg1 and arg2
        // must have.
        return when (tag) {
            0 -> {
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // The mask 0xe covers bits 1 to 3. When all of them are zero the caller gave no
                // change information for the scope, so the composer is asked and 4 (changed) or 2
                // (same) is added.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Skipping needs bits 1 and 4 set and bits 0, 3 and 6 clear. For example, an
                // incoming 16 has no scope bits, becomes 18 when the scope is unchanged, and 18
                // and 0x5b is 18, so the body is skipped if the composer allows it. An incoming 0
                // with a changed scope becomes 4, and 4 and 0x5b is 0, so the thumbnail is
                // emitted.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the scope's bits are forwarded, because the other inputs come from the
                    // constructor rather than from this call.
                    // The skip check above already ran, so the call is forced (bit 0).
                    runComposable(composer, 1) {
                        with(PreviewComposables) { scope.MediaThumbnail(arg1 as MediaResource, arg2 as ImageEngine) }
                    }
                }
                // Content branches return Unit. The modifier branches instead return the new
                // Modifier, which is the lambda's actual result.
                Unit
            }
            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This outer replace group wraps the whole modifier body and is closed only after
                // clickable is built. Every early start below must be matched before that final
                // end.
                composer.startReplaceGroup(224806420)
                if (isTraceInProgress()) {
                    traceEventStart(
                        224806420, changed, -1,
                        "com.example.picture.core.home.tab.me.clickable.<anonymous> (MeVipBanner.kt:23)"
                    )
                }
                // The two nested groups isolate the remembered click state. Only the inner one is
                // closed before the action is built, and the outer one is closed after.
                composer.startReplaceGroup(377741815)
                composer.startReplaceGroup(401784354)
                // rememberedValue reads the slot at the current position. Composer.Empty means
                // first composition, so a new MutableLongState starting at 0 is stored. Later
                // recompositions get that same instance back, which is why the state survives
                // between clicks.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableLongStateOf(0L)
                    composer.updateRememberedValue(remembered)
                }
                val lastClick = remembered as MutableLongState
                composer.endReplaceGroup()
                val viewModel = arg1 as LoginViewModel
                val context = arg2 as Context
                // The action holds the remembered state together with both captured values, so
                // every click on this modifier sees the same state object.
                val action = LoginClickAction(lastClick, viewModel, context, 0)
                composer.endReplaceGroup()
                // A plain clickable, so the default indication is drawn, unlike the branches that
                // pass indication = null.
                val result = modifier.clickable(onClick = action)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // Closes the outer group only after the trace end, so the trace and group nesting
                // stay paired on both traced and untraced runs.
                composer.endReplaceGroup()
                result
            }
            // No-ripple variant. A MutableInteractionSource is remembered in its own group ahead
            // of the click-state group, and that order must stay fixed so each slot is read back
            // correctly.
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                composer.startReplaceGroup(-957435517)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -957435517, changed, -1,
                        "com.example.picture.core.home.tab.me.noRippleClickable.<anonymous> (MeVipBanner.kt:13)"
                    )
                }
                // The interaction source is created once per call site and reused. Creating a new
                // one on each recomposition would hand clickable a different source every time.
                composer.startReplaceGroup(470629929)
                var rememberedSource = composer.rememberedValue()
                if (rememberedSource === Composer.Empty) {
                    rememberedSource = MutableInteractionSource()
                    composer.updateRememberedValue(rememberedSource)
                }
                val source = rememberedSource as MutableInteractionSource
                composer.endReplaceGroup()
                // The same group keys as the clickable branch are used here, so the click-state
                // slot structure is shared by both kinds of modifier.
                composer.startReplaceGroup(377741815)
                composer.startReplaceGroup(401784354)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableLongStateOf(0L)
                    composer.updateRememberedValue(remembered)
                }
                val lastClick = remembered as MutableLongState
                composer.endReplaceGroup()
                // arg1 must be a no-argument function and arg2 a ChatSession. Both are captured by
                // the action, with no other checks.
                val onClick = arg1 as Function0<Any?>
                val session = arg2 as ChatSession
                val action = ThrottledClickAction(lastClick, onClick, session, 2)
                composer.endReplaceGroup()
                // With indication = null and an explicit source, clickable still handles clicks
                // and reports interactions to the source but draws no ripple.
                val result = modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = action as () -> Unit
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
            // Same layout as tag 2, but the action is built from a String, the click state and a
            // Boolean MutableState. The constructor order differs from the other branches.
            3 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                composer.startReplaceGroup(-957435517)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -957435517, changed, -1,
                        "com.example.picture.core.home.tab.me.noRippleClickable.<anonymous> (MeVipBanner.kt:13)"
                    )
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
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableLongStateOf(0L)
                    composer.updateRememberedValue(remembered)
                }
                val lastClick = remembered as MutableLongState
                composer.endReplaceGroup()
                val state = arg2 as MutableState<Boolean>
                val text = arg1 as String
                // arg1 is cast to a non-null String, so a null arg1 fails here even though the
                // field is nullable.
                val action = ThrottledClickAction(text, lastClick, state)
                composer.endReplaceGroup()
                val result = modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = action as () -> Unit
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
            // A list item. p1 is ignored, and only the Composer and change bits are read.
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when bit 4 is set and bit 0 is clear. For example, 16 and 0x11 is 16,
                // so the item can be skipped, while 17 and 0x11 is 17, so it always recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1164811209, changed, -1,
                            "com.example.picture.ui.component.TagList.<anonymous>.<anonymous>.<anonymous> (TabList.kt:72)"
                        )
                    }
                    // The item is marked selected exactly when arg1 equals the label it shows. A
                    // null arg1 compares false, so the item is shown unselected.
                    TagItem(
                        "全部" == (arg1 as String?),
                        "全部",
                        arg2 as Function1<Any?, Any?>,
                        composer,
                        48
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Same no-ripple layout as tag 2, with an int state from arg1 and another MutableState
            // from arg2 passed to the action.
            5 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                composer.startReplaceGroup(-957435517)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -957435517, changed, -1,
                        "com.example.picture.core.home.tab.me.noRippleClickable.<anonymous> (MeVipBanner.kt:13)"
                    )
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
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableLongStateOf(0L)
                    composer.updateRememberedValue(remembered)
                }
                val lastClick = remembered as MutableLongState
                composer.endReplaceGroup()
                val index = arg1 as MutableIntState
                val state = arg2 as MutableState<*>
                val action = ThrottledClickAction(lastClick, index, state, 4)
                composer.endReplaceGroup()
                val result = modifier.clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = action as () -> Unit
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
            // Builds the image size-ratio chooser. The callback is remembered so the chooser gets
            // the same function object across recompositions.
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1001967631, changed, -1,
                            "com.example.picture.core.page.ai.photo.AiPhotoScreen.TextToImagePage.<anonymous>.<anonymous>.<anonymous> (AiPhotoScreen.kt:224)"
                        )
                    }
                    // The replace group wraps only the callback's remembered slot, keeping its
                    // position stable whether or not the callback is rebuilt.
                    composer.startReplaceGroup(-1617096103)
                    val viewModel = arg2 as AiPhotoViewModel
                    // changedInstance compares by identity, so a new AiPhotoViewModel instance
                    // forces a new callback. Otherwise the stored callback keeps pointing at the
                    // view model it was built with.
                    val changedInstance = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = AiPhotoCallback(7, viewModel)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function1<Any?, Any?>
                    composer.endReplaceGroup()
                    // arg1 is cast to ImageSource, and a null arg1 throws here.
                    ImageSizeRatioChoose(arg1 as ImageSource, callback, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Renders the buy screen header, choosing between a common header and a video header
            // from the enum in arg1.
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            718865663, changed, -1,
                            "com.example.picture.core.page.buy.BuyScreen.BuyContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BuyScreen.kt:155)"
                        )
                    }
                    // The switch map is indexed by the enum's ordinal. A slot whose value is 1
                    // selects the common header.
                    val switchMap = EnumSwitchMap.`$SwitchMap$header$HeaderVideoType`
                    val headerVideoType = arg1 as HeaderVideoType
                    // Any value other than 1, including an unmapped ordinal, goes to the video
                    // header branch.
                    when (switchMap[headerVideoType.ordinal]) {
                        1 -> {
                            composer.startReplaceGroup(-1922703905)
                            runComposable(composer, 0) { headerCommon() }
                            composer.endReplaceGroup()
                        }
                        else -> {
                            // Each branch has its own group key, so switching between headers
                            // replaces that group's content rather than reusing the other branch's
                            // slots.
                            composer.startReplaceGroup(-1922701905)
                            // arg2 is cast to BuyScreen only in this branch, so tag 7 with a
                            // non-BuyScreen arg2 fails only when the video header is chosen.
                            runComposable(composer, 48) { headerVideo((arg2 as BuyScreen).headerData, headerVideoType) }
                            composer.endReplaceGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Plain clickable like tag 1, with a PtuViewModel from arg1 and a MutableState from
            // arg2 given to the action.
            8 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                composer.startReplaceGroup(224806420)
                if (isTraceInProgress()) {
                    traceEventStart(
                        224806420, changed, -1,
                        "com.example.picture.core.home.tab.me.clickable.<anonymous> (MeVipBanner.kt:23)"
                    )
                }
                composer.startReplaceGroup(377741815)
                composer.startReplaceGroup(401784354)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableLongStateOf(0L)
                    composer.updateRememberedValue(remembered)
                }
                val lastClick = remembered as MutableLongState
                composer.endReplaceGroup()
                val state = arg2 as MutableState<*>
                val viewModel = arg1 as PtuViewModel
                val action = ThrottledClickAction(lastClick, viewModel, state, 8)
                composer.endReplaceGroup()
                val result = modifier.clickable(onClick = action as () -> Unit)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
            else -> {
                // Every tag outside 0 through 8, including negative ones, reaches this branch. It
                // expects a BooleanRef in arg1 and a BririVelViewModel in arg2.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                composer.startReplaceGroup(224806420)
                if (isTraceInProgress()) {
                    traceEventStart(
                        224806420, changed, -1,
                        "com.example.picture.core.home.tab.me.clickable.<anonymous> (MeVipBanner.kt:23)"
                    )
                }
                composer.startReplaceGroup(377741815)
                composer.startReplaceGroup(401784354)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = mutableLongStateOf(0L)
                    composer.updateRememberedValue(remembered)
                }
                val lastClick = remembered as MutableLongState
                composer.endReplaceGroup()
                // A BooleanRef is a mutable box, so the action gets the same holder object the
                // creator of this lambda kept.
                val ref = arg1 as kotlin.jvm.internal.Ref.BooleanRef
                val viewModel = arg2 as BririVelViewModel
                val action = ThrottledClickAction(lastClick, ref, viewModel, 9)
                composer.endReplaceGroup()
                // Like tags 1 and 8, this keeps the default click indication, and the result is
                // the Modifier returned to the caller.
                val result = modifier.clickable(onClick = action as () -> Unit)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                result
            }
        }
    }
}
