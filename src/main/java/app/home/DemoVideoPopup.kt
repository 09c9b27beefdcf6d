/*
 * Shows a demo popup made of a rounded card playing a bundled video, a pulsing call-to-action
 * pill, and a close button that records the tap time and then calls onClose.
 * DemoVideoDialogContent holds onClose and the ChatSession and passes both to the modifier factory
 * behind the pill. The video item is created once per instance and reused across recompositions.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.navigation.ChatSession
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.widget.KmVideoPlayer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import com.brirarix.picture.R
import io.sanghun.compose.video.uri.VideoPlayerMediaItem

class DemoVideoDialogContent(private val onClose: () -> Unit, private val scope: ChatSession) {
    /**
     * Created when the instance is constructed, not during composition, so every recomposition
     * hands the player the same media item.
     */
    val item = VideoPlayerMediaItem.RawResourceMediaItem(R.raw.demo)

    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Column(
                modifier = Modifier
                    .background(ColorPalette.paletteTone01, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // An aspect ratio of 0.75 is width divided by height, so a card 300 dp wide gives
                // a player 400 dp tall.
                KmVideoPlayer(modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75F), videoPlayerMediaItem = item)
            }

            // Pulsing scale for the call-to-action button
            val scale by rememberInfiniteTransition(label = "button").animateFloat(
                initialValue = 1.0F,
                targetValue = 0.9F,
                animationSpec = infiniteRepeatable(
                    tween(1200, easing = LinearEasing),
                    RepeatMode.Reverse,
                ),
                label = "",
            )
            // Modifier order matters here. The outer 24 dp padding is not scaled. Everything after
            // scale, including the gradient pill, shrinks with the pulse, which goes from 1.0 to
            // 0.9 and back over 2400 ms per cycle.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 24.dp)
                    .scale(scale)
                    // The AI guide's "use": closes the popup, then opens AI photo with the guide's prompt.
                    .composed { app.ui.ComposeSwitchLambda(onClose, scope, 2)(this, currentComposer, 0) as Modifier }
                    .background(GradientPalette.primary, RoundedCornerShape(50)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The Box wraps this text, so the 56 by 16 dp padding sets the pill's size, and
                // RoundedCornerShape(50) rounds each end into a half circle.
                Text(
                    "制作同款",
                    modifier = Modifier.padding(horizontal = 56.dp, vertical = 16.dp),
                    color = ColorPalette.paletteTone01,
                    fontSize = 16.sp
                )
            }

            // Remembered across recompositions and overwritten with the wall-clock time in
            // milliseconds on each close tap, just before onClose runs.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            IconButton(onClick = {
                lastClickTime.longValue = System.currentTimeMillis()
                onClose()
            }) {
                // The button's content is an empty Spacer, so the tap target takes its size from
                // IconButton alone and nothing is drawn inside it.
                Spacer(modifier = Modifier)
            }
        }
    }
}
