/*
 * Draws the body of the VIP dialog: a header image with the title and description laid over it, a
 * pill-shaped dismiss button, and a checkbox row below it. The caller owns the checkbox state and
 * passes it in as a MutableState. The row flips that state, the checkbox image reads it, and the
 * button reports it through onDismissRequest and then clears it. The button ignores taps that come
 * within 800 ms of the last accepted one.
 */
package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.R
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.component.StyledText
import layout.SizeLayoutModifier

/**
 * Meant to be hosted inside a dialog; checkedState must stay the same instance across
 * recompositions, because the row, the checkbox image and the button all read or write it.
 */
@Composable
fun VipDialogContent(
    showCloseHint: Boolean,
    title: String,
    description: String,
    descriptionFontSize: TextUnit,
    textAlign: TextAlign,
    onDismissRequest: (Boolean) -> Unit,
    checkedState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // This image sets the header Box's size. FillWidth scales it to the padded width, and
            // the title and description boxes sit on top of it at fixed top paddings instead of
            // being stacked below it.
            Image(
                painter = painterResource(R.drawable.vip_dialog_header),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth(),
                contentDescription = "",
                contentScale = ContentScale.FillWidth
            )

            // Title
            Box(
                modifier = Modifier
                    .padding(start = 50.dp, end = 56.dp, top = 56.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The title is capped at two lines with an ellipsis, so a long title stays in its
                // band above the description, which starts 130 dp down.
                StyledText(
                    text = title,
                    color = Color(0xFF406609),
                    fontSize = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color(0x6627631C),
                            offset = Offset(3f, 3f),
                            blurRadius = 3f
                        )
                    )
                )
            }

            // Description
            Box(
                modifier = Modifier
                    .padding(start = 36.dp, end = 42.dp, top = 130.dp, bottom = 36.dp)
                    .fillMaxWidth()
                    .matchParentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The outer box uses matchParentSize, so the description area follows the header
                // image's bounds minus its padding and does not take part in sizing the header
                // itself.
                StyledText(
                    text = description,
                    fontSize = descriptionFontSize,
                    fontWeight = FontWeight.Normal,
                    textAlign = textAlign,
                    lineHeight = 1.8.em,
                    modifier = Modifier
                        .matchParentSize()
                )
            }
        }

        // Dismiss button
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // lastClickTime starts at 0, so the first tap always passes. For example, an accepted tap
        // at 1000 ms blocks a tap at 1500 ms (500 < 800) but lets one through at 1800 ms (800 >=
        // 800).
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .background(
                    brush = GradientPalette.horizontalBlueGradient,
                    shape = RoundedCornerShape(50)
                )
                .clickable(
                    onClick = {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime.longValue >= 800L) {
                            lastClickTime.longValue = currentTime

                            // The checkbox value is passed to the caller before it is reset, so
                            // the caller sees the user's choice and the shared state is unchecked
                            // again afterwards.
                            onDismissRequest(checkedState.value)
                            checkedState.value = false
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = "我知道了",
                color = ColorPalette.buttonTextColor,
                fontSize = 18.sp,
                modifier = Modifier
                    .padding(horizontal = 48.dp, vertical = 20.dp)
                    .align(Alignment.Center)
            )
        }

        // A tap anywhere in the row toggles the checkbox. indication = null removes the ripple,
        // and composed gives each use of this modifier its own remembered interaction source.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { checkedState.value = !checkedState.value }
                }
                .run {
                    // When showCloseHint is false, the row's modifier chain also gets
                    // SizeLayoutModifier; otherwise the chain stays as built.
                    if (showCloseHint) {
                        this
                    } else {
                        this.then(SizeLayoutModifier)
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image recomposes whenever checkedState changes and switches between the checked
            // and unchecked drawables.
            Image(
                painter = painterResource(
                    if (checkedState.value)
                        R.drawable.checkbox_checked
                    else
                        R.drawable.checkbox_unchecked
                ),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(16.dp),
                contentDescription = "cb",
            )
            Text(
                text = "我已知晓，不再提示",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = ColorPalette.checkedTextColor
            )
        }
    }
}
