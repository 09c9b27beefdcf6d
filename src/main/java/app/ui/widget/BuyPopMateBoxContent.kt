/*
 * Fills a BoxScope with bundled pop-up artwork, a close button and a pulsing button image layered
 * over it. The artwork sets the width, the close button is pinned to the top end, and the button
 * image is pinned to the bottom center while an infinite transition scales it. Close taps pass a
 * remembered timestamp and onDismiss to DialogCloseAction. As a BoxScope extension it must be
 * called inside a Box for align to apply.
 */
package app.ui.widget

import androidx.compose.material.icons.Icons
import com.brirarix.picture.R
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.vip.buy.DialogCloseAction

@Composable
fun BoxScope.buyPopMateBoxContent(onDismiss: (String?) -> Unit) {
    Image(painter = painterResource(id = R.drawable.buy_pop_mate), contentDescription = "pop", modifier = Modifier
        .fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )

    // Remembered so the stored time survives recomposition between taps.
    var lastClickTime = remember { mutableLongStateOf(0L) }

    IconButton(content = { Icons.Close() }, onClick = {
        DialogCloseAction(lastClickTime, onClose = onDismiss)
    }, modifier = Modifier.align(Alignment.TopEnd).padding(end = 16.dp))


    val infiniteTransition = rememberInfiniteTransition(label = "button")

    // Scale runs linearly from 1 to 0.8 over 1500 ms, then reverses, so one full shrink-and-grow
    // cycle takes 3000 ms.
    val scaleAnimation by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    // The 56 dp horizontal padding narrows the button before scaling; scale acts about the center,
    // so at 0.8 the drawn image shrinks toward the middle without changing its layout size.
    Image(painter = painterResource(id = R.drawable.buy_pop_button), contentDescription = "pop_btn", modifier = Modifier
        .padding(horizontal = 56.dp)
        .fillMaxWidth()
        .align(Alignment.BottomCenter)
        .scale(scaleAnimation),
        contentScale = ContentScale.FillWidth
    )
}
