@file:JvmName("BuyScreenKt")
@file:JvmMultifileClass

package buy

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.model.RefundItems
import app.theme.ColorPalette
import header.HeaderVideoType
import model.HeaderItem

/** The common paywall header: the VIP benefits as a row of tags, the tapped one highlighted. */
@Composable
fun headerCommon() {
    val selected = remember { mutableIntStateOf(0) }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        RefundItems.items.forEachIndexed { index, item ->
            headerItemTag(selected.intValue == index, item) { selected.intValue = index }
        }
    }
}

/** One benefit of the header: its icon over its label, on a tinted card while [selected]. */
@Composable
fun headerItemTag(selected: Boolean, item: HeaderItem, onClick: () -> Unit) {
    Column(
        Modifier
            .background(if (selected) ColorPalette.paletteTone02.copy(alpha = 0.12f) else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(item.iconRes), contentDescription = item.label, Modifier.padding(bottom = 6.dp))
        Text(item.label, color = if (selected) ColorPalette.paletteTone02 else ColorPalette.colorText, fontSize = 12.sp)
    }
}

/**
 * The video header of the paywall: [url1] played muted in a loop across the page's width
 * ([type] is the header kind the page asked for; the player is rebuilt when it or the URL changes).
 */
@Composable
fun headerVideo(url1: String, type: HeaderVideoType) {
    val context = LocalContext.current
    val player = remember(url1, type) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(url1)))
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView(
        factory = { PlayerView(it).apply { useController = false; this.player = player } },
        update = { it.player = player },
        modifier = Modifier.fillMaxWidth().height(220.dp)
    )
}

/** The offer countdown of the page inside a header box ([countDownLayout] with [modifier]). */
@Composable
fun buyCountdownTimer(scope: BoxScope, modifier: Modifier) {
    countDownLayout(modifier)
}
