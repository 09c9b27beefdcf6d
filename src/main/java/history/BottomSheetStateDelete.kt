package history

import app.history.EntityFileCleaner
import app.scope.AppScopes
import kotlinx.coroutines.launch

/** Removes the history row and its files, off the main thread (the history tile's delete). */
fun BottomSheetState.delete() {
    AppScopes.launch { EntityFileCleaner(this@delete).clean() }
}
