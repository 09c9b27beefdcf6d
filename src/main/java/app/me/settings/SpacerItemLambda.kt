/*
 * Emits a fixed 16dp-high spacer and has the shape of a lazy list item content lambda, which takes
 * a LazyItemScope.
 */
package app.me.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemLambda {
    @Composable
    operator fun invoke(lazyScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
