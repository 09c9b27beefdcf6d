package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's background work runs on. */
object CoroutineDispatchers {
    /** For blocking work: disk, network. */
    val io: CoroutineDispatcher = Dispatchers.IO
}
