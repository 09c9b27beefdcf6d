package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import bank.detect.BankRegistry

/**
 * [onClick] guarded by [ClickThrottle]: a second click within 500 ms is dropped. Each click that
 * counts is reported with [key] (see [BankRegistry.reportClick]); an empty key reports nothing.
 * The returned function keeps its own last-click time, so it should be kept across
 * recompositions (see [rememberThrottleClick]).
 */
fun throttleClick(key: String = "", onClick: () -> Unit): () -> Unit {
    val lastClick = mutableLongStateOf(0L)
    return {
        if (ClickThrottle.tryClick(lastClick)) {
            onClick()
            if (key.isNotEmpty()) BankRegistry.reportClick(key)
        }
    }
}

/** [throttleClick] kept across recompositions; it always calls the latest [onClick]. */
@Composable
fun rememberThrottleClick(key: String = "", onClick: () -> Unit): () -> Unit {
    val currentOnClick by rememberUpdatedState(onClick)
    return remember(key) { throttleClick(key) { currentOnClick() } }
}

/** Makes the element clickable through [rememberThrottleClick]. */
fun Modifier.throttleClick(key: String = "", onClick: () -> Unit): Modifier = composed {
    clickable(onClick = rememberThrottleClick(key, onClick))
}
