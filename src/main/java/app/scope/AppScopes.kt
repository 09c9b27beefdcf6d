package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Scopes that live as long as the process, for work that must outlast the screen or activity that
 * starts it. A failing child does not cancel the others (supervisor job). The object itself is the
 * application scope, so `AppScopes.launch { }` equals `AppScopes.appScope.launch { }`.
 */
object AppScopes : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    @JvmStatic
    val appScope: CoroutineScope get() = this

    @JvmStatic
    val scope: CoroutineScope get() = this

    /** Runs on the main thread. */
    @JvmStatic
    val main: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
