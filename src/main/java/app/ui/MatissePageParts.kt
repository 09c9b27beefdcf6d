package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.matisse.ui.MatisseCallback
import app.matisse.ui.ReceiverInvoker
import github.leavesczy.matisse.R
import github.leavesczy.matisse.internal.logic.MatisseViewModel

/*
 * The parts of the picker page (PreviewComposables.MatisseScreen) over the Matisse stand-in's view
 * model: the title bar, the grid of the device's media, and the bar with the confirm button.
 */

/** The picker's title bar. */
@Composable
fun MatisseTopBar(model: MatisseViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().height(56.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("最近项目", color = Color.White, fontSize = 18.sp)
    }
}

/**
 * The picker's bottom bar: "确定(n)" with the number picked, which runs [outerCallback] once
 * something is picked and is inert before.
 */
@Composable
fun MatisseBottomBar(model: MatisseViewModel, outerCallback: MatisseCallback) {
    val enabled = model.selected.isNotEmpty()
    Row(
        modifier = Modifier.fillMaxWidth().background(colorResource(2131100395)).navigationBarsPadding().height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            text = "确定(${model.selected.size})",
            color = colorResource(if (enabled) 2131100396 else 2131100397),
            fontSize = 16.sp,
            modifier = Modifier.clickable(enabled = enabled, onClick = outerCallback).padding(horizontal = 24.dp),
        )
    }
}

/**
 * The grid of the device's media, [contentPadding] inside: a tap on a cell hands its item to
 * [invoker], the badge picks or unpicks it (up to the launch's limit; past it, unpicked cells are
 * masked). [callback] is the capture request; the stand-in offers no capture cell.
 */
@Composable
fun MediaGrid(model: MatisseViewModel, contentPadding: PaddingValues, callback: MatisseCallback, invoker: ReceiverInvoker) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(integerResource(R.integer.matisse_grid_count)),
        modifier = Modifier.fillMaxSize(),
        contentPadding = contentPadding,
    ) {
        items(model.media, key = { it.id }) { item ->
            val index = model.selected.indexOf(item)
            val selected = index >= 0
            val enabled = selected || model.selected.size < model.maxSelectable
            PreviewComposables.MediaGridCell(
                this,
                item,
                DialogContent(if (selected) (index + 1).toString() else "", selected, enabled),
                model.imageEngine,
                onPreview = invoker,
                onToggleItem = model::onMediaClick,
            )
        }
    }
}
