package app.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A tap on a pager card brings its [page] to the centre. */
fun pageClickable(page: Int, pagerState: PagerState, scope: CoroutineScope): Modifier =
    Modifier.clickable { scope.launch { pagerState.animateScrollToPage(page) } }
