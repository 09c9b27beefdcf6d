/*
 * Compose building blocks for a media preview pager, all fed by a shared PageViewState. The bottom
 * bar shows a back label, a badge with the current item's selection position, and an action label.
 * A horizontally sliding overlay appears while pager.visible is true. Each page renders its media
 * item and, for videos, a play button whose click goes through the given ReceiverInvoker.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.PageViewState
import app.matisse.ui.PreviewAction
import app.matisse.ui.ReceiverInvoker
import app.ui.lazy.SwitchLambda
import app.ui.lazy.TaskInvoker
import mediapicker.ImageEngine
import mediapicker.MediaPreview
import mediapicker.MediaResource

val barHeight = 56.dp

@Composable
fun BoxScope.BottomBar(limit: Int, pager: PageViewState, current: Int, onPreview: PreviewAction) {
    // Recomputed when the page or the selection list changes; -1 means the current item is not
    // selected. current must be a valid index into pager.pages.
    val selectedIndex = remember(current, pager.selectedItems) { mutableIntStateOf(pager.selectedItems.indexOf(pager.pages[current])) }
    // The badge is active when the current item is already selected or the selection limit is not reached yet
    val isSelected = remember(selectedIndex.intValue) { mutableStateOf(selectedIndex.intValue > -1 || pager.selectedItems.size < limit) }
    // navigationBarsPadding comes before height, so the bar's content stays 56 dp tall above the
    // inset while the background also fills the inset area.
    Box(modifier = Modifier.align(Alignment.BottomCenter).background(colorResource(2131100395)).navigationBarsPadding().fillMaxWidth().height(barHeight)) {
        // Because clickable comes before fillMaxHeight and padding, taps on the full bar height
        // and the 24 dp side padding all trigger pager.onBack.
        Text(stringResource(2131952026), color = colorResource(2131100393), textAlign = TextAlign.Center, fontSize = 16.sp, modifier = Modifier.align(Alignment.CenterStart).clickable(onClick = pager.onBack).fillMaxHeight().padding(horizontal = 24.dp).wrapContentSize(align = Alignment.Center))
        // The badge label is the 1-based selection position, so a selectedIndex of 1 shows "2".
        // With limit 3 and three other items already selected, an unselected page gets an empty
        // label and blackout is true. With only two selected, blackout stays false.
        PageIndexBadge(Modifier.align(Alignment.Center), if (selectedIndex.intValue > -1) (selectedIndex.intValue + 1).toString() else "", selected = selectedIndex.intValue > -1, blackout = !isSelected.value, onClick = { PreviewPageClickAction(pager, pager.pages, current)() })
        // Colour and tap handling both follow pager.actionEnabled. When it is disabled, a plain
        // Modifier is used, so taps on the label do nothing.
        Text(color = colorResource(if (pager.actionEnabled) 2131100396 else 2131100397), text = pager.actionText, fontSize = 16.sp, textAlign = TextAlign.Center, modifier = Modifier.align(Alignment.CenterEnd).then(if (pager.actionEnabled) Modifier.clickable(onClick = onPreview) else Modifier).fillMaxHeight().padding(horizontal = 24.dp).wrapContentSize(align = Alignment.Center))
    }
}

/**
 * Entry and exit share a 400 ms FastOutSlowInEasing tween. The overlay content is invoked with the
 * AnimatedVisibilityScope as receiver, the current composer and a changed value of 0.
 */
@Composable
fun AnimatedOverlay(pager: PageViewState, callbacks: ReceiverInvoker, playVideo: PreviewAction) {
    AnimatedVisibility(pager.visible,
        enter = slideInHorizontally(animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing), initialOffsetX = SwitchLambda(10)),
        exit = slideOutHorizontally(animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing), targetOffsetX = SwitchLambda(10))
    ) { VisibilityContentLambda(pager, playVideo, callbacks)(this, currentComposer, 0) }
}

@Composable
fun PagerPage(pagerState: PagerState, page: Int, imageEngine: ImageEngine, item: MediaResource, callbacks: ReceiverInvoker) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Remembered per pagerState and page, so the graphicsLayer block reuses one instance
        // instead of creating it on every recomposition.
        val offsetLayer = remember(pagerState, page) { PreviewCallbackLambda(pagerState, page, 0) }
        Box(modifier = Modifier.graphicsLayer { offsetLayer(this) }, contentAlignment = Alignment.Center) {
            (imageEngine as MediaPreview).renderMedia(item)
            if (item.isVideo) {
                // Keyed on callbacks and item, so the click handler is rebuilt only when either of
                // them changes.
                val onPlay = remember(callbacks, item) { TaskInvoker(callbacks, item, 1) }
                Icon(
                    Icons.Filled.PlayCircleOutline,
                    contentDescription = item.name,
                    modifier = Modifier.clip(CircleShape).clickable(onClick = onPlay).padding(10.dp).size(48.dp),
                    tint = colorResource(2131100406)
                )
            }
        }
    }
}
