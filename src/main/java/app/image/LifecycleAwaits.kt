/*
 * Suspends until a lifecycle reaches STARTED, returning at once if it already has, by adding a
 * one-shot observer that resumes the coroutine on onStart.
 */
package app.image

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object LifecycleAwaits {
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val o = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        cont.resume(Unit)
                    }
                }
                observer = o
                lifecycle.addObserver(o)
            }
        } finally {
            // Removing the observer in finally means it is removed after both resumption and
            // cancellation.
            observer?.let(lifecycle::removeObserver)
        }
    }
}
