/*
 * A single one-argument function whose behaviour is picked by caseId, holding two captured values
 * whose types depend on that case. invoke casts arg and both captures to what the chosen case
 * expects, so a capture of the wrong type fails with ClassCastException. Cases 4, 8 and 12 act as
 * DisposableEffect bodies and return the result of onDispose. Case 5 handles a multiple-permission
 * result map. Cases 0, 1 and 3 turn a list index into a callback on that list's item. Any other
 * caseId throws IllegalArgumentException.
 */
package app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectScope
import app.base.BaseComposable
import app.navigation.ChatSession
import app.permissions.PermissionRequester
import app.permissions.PermissionStatus
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import cafe.adriel.voyager.core.stack.StackEvent
import kotlin.jvm.internal.Lambda

/**
 * 按 caseId 执行对应的 lambda 逻辑
 *
 * The library cases R8 had merged in (kotlin-reflect, coroutines, Voyager internals) are kept in
 * DispatchLambdaLibraryCopies.kt.
 */
class DispatchLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalVoyagerApi::class)
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            12 -> {
                // The step-disposal effect keyed on the stack's items: when the effect leaves (the
                // stack changed), screens that a pop or replace took off the stack are disposed,
                // and the event is cleared. A push keeps every screen it covers.
                val scope = arg as DisposableEffectScope
                val session = capturedFirst as ChatSession
                val currentScreens = capturedSecond as List<BaseComposable>
                return scope.onDispose {
                    val navigator = session.navigator
                    // Keys are read inside onDispose, so they describe the navigator after the
                    // change, while currentScreens is the list captured when the effect started;
                    // e.g. stack [A, B, C] popped to [A, B] disposes only C.
                    val newScreenKeys = navigator.items.map { it.key }
                    if (session.lastEvent == StackEvent.Pop || session.lastEvent == StackEvent.Replace) {
                        currentScreens.filter { it.key !in newScreenKeys }.forEach { navigator.dispose(it) }
                        navigator.clearEvent()
                    }
                }
            }
            8 -> {
                // The first capture runs at once when the effect enters; the second is kept and
                // runs only when the effect leaves.
                val scope = arg as DisposableEffectScope
                (capturedFirst as () -> Any?).invoke()
                val afterEffect = capturedSecond as () -> Any?
                return scope.onDispose {
                    afterEffect()
                }
            }
            5 -> {
                val permissionResult: Map<String, Boolean> = arg as Map<String, Boolean>
                val p = capturedFirst as PermissionRequester
                val permissions = p.permissionList
                // Only result keys that match a permission in the requester's list update state;
                // unknown keys are skipped. The new status comes from checkStatus, not from the
                // Boolean, so the map value only has to be non-null.
                for (resultKey in permissionResult.keys) {
                    val permission = permissions.find { it.permission == resultKey }
                    if (permission != null && permissionResult[resultKey] != null) {
                        val status: PermissionStatus = permission.checkStatus()
                        permission.status.value = status
                    }
                }
                (capturedSecond as (Map<String, Boolean>) -> Any?).invoke(permissionResult)
                // The caller's callback gets the full map only after every matching status has
                // been refreshed, so it sees the new values; the case itself returns Unit.
                return Unit
            }
            4 -> {
                val disposableEffectScope: DisposableEffectScope = arg as DisposableEffectScope
                val requesterLauncher =
                    capturedSecond as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
                val p = capturedFirst as PermissionRequester
                // The launcher is set on the requester while the effect is active and set back to
                // null when the effect leaves.
                p.launcher = requesterLauncher
                return disposableEffectScope.onDispose {
                    p.launcher = null
                }
            }
            3 -> {
                // arg is an index into the second capture; an index outside its bounds throws
                // IndexOutOfBoundsException. Case 3 passes both index and item, e.g. index 2 calls
                // the callback with (2, list[2]).
                val index: Int = (arg as Number).toInt()
                val item: Any? = (capturedSecond as List<*>)[index]
                return (capturedFirst as (Int, Any?) -> Any?).invoke(index, item)
            }
            1 -> {
                val index: Int = (arg as Number).toInt()
                val item: Any? = (capturedSecond as List<*>)[index]
                (capturedFirst as (Any?) -> Any?).invoke(item)
                // Case 1 drops the callback's result and always returns the string "Media"; case 0
                // below returns the callback's result instead.
                return "Media"
            }
            0 -> {
                val index: Int = (arg as Number).toInt()
                val item: Any? = (capturedSecond as List<*>)[index]
                return (capturedFirst as (Any?) -> Any?).invoke(item)
            }
            else -> throw IllegalArgumentException("DispatchLambda has no case $caseId")
        }
    }
}
