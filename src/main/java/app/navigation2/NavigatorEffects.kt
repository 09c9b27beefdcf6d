/*
 * Ties navigator cleanup to how long the navigator stays in composition. The composable effects
 * register a navigator in its parent's children map. When they leave composition, they tear down
 * the navigator and, recursively, every child registered under it. disposeNavigator disposes each
 * item in the state holder's current list, drops the navigator's registry entry by key and resets
 * the holder to Idle.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import app.navigation.ChatSession
import cafe.adriel.voyager.core.stack.StackEvent
import app.ui.DispatchLambda
import common.ImageGridUpdater
import cafe.adriel.voyager.core.lifecycle.DisposableEffectIgnoringConfiguration
import registry.NavigatorRegistry
import app.base.BaseComposable

object NavigatorEffects {
    val popOrReplaceEvents : Set<StackEvent> = ImageGridUpdater.toSet(
        arrayOf<StackEvent>(StackEvent.Pop, StackEvent.Replace),
    )

    /**
     * Depth-first: each node is disposed before its children. The map is cleared only after every
     * child subtree is done, so it is not modified while being iterated.
     */
    fun disposeNavigatorTree(navigator: ChatSession) {
        NavigatorEffects.disposeNavigator(navigator)
        val children: MutableMap<String, ChatSession> = navigator.children
        val iterator = children.values.iterator()
        while (iterator.hasNext()) {
            NavigatorEffects.disposeNavigatorTree(iterator.next() as ChatSession)
        }
        children.clear()
    }

    @Composable
    fun childrenNavigationEffects(navigator: ChatSession) {
        DisposableEffectIgnoringConfiguration(navigator) {
            onDispose { disposeNavigatorTree(navigator) }
        }
        // Keyed on navigator, so a new navigator instance unregisters the old key and registers
        // itself again. A navigator without a parent is never registered.
        DisposableEffectIgnoringConfiguration(navigator) {
            // Register this navigator with its parent
            val parent = navigator.parent
            if (parent != null) {
                val children2 = parent.children
                if (children2 != null) {
                    children2.put(navigator.key, navigator)
                }
            }
            onDispose { navigator.parent?.children?.remove(navigator.key) }
        }
    }

    @Composable
    fun navigatorDisposableEffects(navigator: ChatSession) {
        DisposableEffectIgnoringConfiguration(navigator) {
            onDispose { disposeNavigator(navigator) }
        }
    }

    @Composable
    fun navigatorStateEffects(navigator: ChatSession) {
        val stateHolder = navigator.stateHolder
        val items = (stateHolder.context as State<List<BaseComposable>>).value

        // Keyed on the current item list, so the effect is disposed and restarted whenever the
        // list changes.
        DisposableEffect(items, DispatchLambda(navigator, items, 12))
    }

    fun disposeNavigator(navigator: ChatSession) {
        val stateHolder = navigator.stateHolder
        val iterator = (stateHolder.context as State<List<BaseComposable>>)
            .value
            .iterator()

        while (iterator.hasNext()) {
            navigator.dispose(iterator.next())
        }

        val map = NavigatorRegistry.disposables.remove(navigator.key)

        if (map != null) {
            val mapIterator = map.entries.iterator()
            if (mapIterator.hasNext()) {
                mapIterator.next()
                // A remaining entry cannot be handled as the expected type
                throw ClassCastException()
            }
        }

        // The holder is reset only after all items and the registry entry have been handled.
        stateHolder.setState(StackEvent.Idle)
    }
}
