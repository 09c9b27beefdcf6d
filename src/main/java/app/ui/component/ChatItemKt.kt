/*
 * Builds the Compose pieces of a chat list: a guide card of recommended template titles, a
 * received-message bubble, a sent-message bubble and a collapsible thinking block. ChatGuideItem
 * renders one tappable row per title and hands that title back through onItemClick.
 * ChatReceiveTextItem always draws ChatThinkingItem first. It passes msg.isNotEmpty() as
 * hasContent, so the thinking header's label changes once reply text exists, and it adds the reply
 * bubble only in that case. ChatThinkingItem keeps its own remembered expanded flag, which drives
 * both the arrow rotation and whether the think text is shown.
 */
@file:JvmName("ChatItemKt")

package app.ui.component

import app.ui.common.throttleClick as throttledClick
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.R
import app.theme.ColorPalette
import app.ui.widget.noRippleClickable

// region 对话-推荐模版
@Composable
fun ChatGuideItem(
    list: List<String>,
    onItemClick: (String) -> Unit
) {
    // The top-start corner radius is 0, so the card's corner points toward the sender side.
    // Background comes before padding, so the 16dp inset is filled with the bubble colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                ColorPalette.bubbleSurface,
                RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.common_recommended_templates),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = ColorPalette.textPrimary
        )
        // An empty list leaves only the header label. Duplicate titles produce duplicate rows.
        list.forEach { title ->
            val key = "对话-模版-${title}"
            // The throttle key is built from the title, so rows with distinct titles get distinct
            // keys, while identical titles share one. Clickable sits after padding, so its hit
            // area is the inset content, not the padding band.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF303030), RoundedCornerShape(4.dp))
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .clickable(onClick = throttledClick(key = key) { onItemClick(title) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                headerBlueGreenText(title = title, fontSize = 12.sp)
                // The weighted spacer takes all leftover width, pushing the send icon to the row's
                // end.
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.ic_send),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.textPrimary)
                )
            }
        }
    }
}
// endregion

// region 接收文本类型消息
@Composable
fun ChatReceiveTextItem(think: String?, msg: String) {
    // The thinking block is composed even when msg is empty, which is the state before any reply
    // text arrives.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 思考内容
        ChatThinkingItem(think, msg.isNotEmpty())
        // 回复内容
        if (msg.isNotEmpty()) {
            // wrapContentWidth lets the bubble size to its content instead of the full row.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(
                        ColorPalette.bubbleSurface,
                        RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 18.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The line height is relative to the font size: 1.8em at 14sp gives about
                    // 25.2sp per line.
                    Text(
                        text = msg,
                        fontSize = 14.sp,
                        lineHeight = 1.8.em,
                        color = ColorPalette.textPrimary
                    )
                    // This footer row holds the copy action on the start side and the notice on
                    // the end side.
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // copy
                        Row(
                            modifier = Modifier.clickable(
                                onClick = throttledClick {
                                    // Only the reply text msg is copied; the think text is not
                                    // included.
                                    ClipboardUtil.copyText(msg)
                                }
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon and its label share the same 50% alpha tint, so the copy
                            // action reads as secondary.
                            Image(
                                painter = painterResource(R.drawable.ic_copy),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .size(18.dp),
                                colorFilter = ColorFilter.tint(ColorPalette.textPrimary.copy(alpha = 0.5f))
                            )
                            Text(
                                text = "复制",
                                modifier = Modifier,
                                fontSize = 12.sp,
                                color = ColorPalette.textPrimary.copy(alpha = 0.5f),
                            )
                        }

                        // The weighted spacer pushes the notice text to the far end of the footer
                        // row.
                        Spacer(Modifier.weight(1f))

                        Text(
                            text = "AI生成，不代表官方立场",
                            fontSize = 10.sp,
                            color = ColorPalette.textPrimary.copy(alpha = 0.5f),
                        )
                    }
                }
            }
        }
    }
}
// endregion

// region 发送文本类型消息
@Composable
fun ChatSendTextItem(text: String) {
    // The outer box spans the full width and aligns its child to TopEnd, placing the sent bubble
    // on the end side.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd,
    ) {
        // The top-end corner radius is 0, mirroring the received bubble. widthIn caps the bubble
        // at 300dp, so longer text wraps inside it.
        Box(
            modifier = Modifier
                .background(
                    Color(0xFF95EC69),
                    RoundedCornerShape(12.dp, 0.dp, 12.dp, 12.dp)
                )
                .widthIn(max = 300.dp)
                .padding(horizontal = 16.dp, vertical = 18.dp), // padding 必须在 background 之后
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = text,
                fontSize = 12.sp,
                color = ColorPalette.sendText
            )
        }
    }
}
// endregion


// region 思考
@Composable
fun ChatThinkingItem(think: String?, hasContent: Boolean) {
    // There is no start padding, so the block lines up with the reply bubble's start edge below
    // it.
    Column(
        modifier = Modifier
            .padding(top = 18.dp, end = 16.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps the flag across recompositions of this item, starting expanded. It is not
        // saved across the item leaving composition.
        var thinkExpand by remember { mutableStateOf(true) }
        // The arrow animates toward 180 degrees when expanded and back to 0 when collapsed.
        val imageRotate by animateFloatAsState(
            targetValue = if (thinkExpand) 180f else 0f,
            label = ""
        )
        // Tapping anywhere on the header pill flips thinkExpand, which updates both the arrow
        // target and the AnimatedVisibility below.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .background(ColorPalette.thinkingBackground, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .noRippleClickable {
                    thinkExpand = !thinkExpand
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_thinking),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(10.dp),
                colorFilter = ColorFilter.tint(ColorPalette.thinkingAccent)
            )
            // The label depends only on hasContent, not on whether think has text.
            Text(
                text = if (hasContent) "已深度思考"
                else "思考中...",
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                color = ColorPalette.thinkingAccent,
            )
            Image(
                painter = painterResource(id = R.drawable.page_down_up),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp, top = 1.dp)
                    .size(12.dp)
                    .rotate(imageRotate),
                colorFilter = ColorFilter.tint(ColorPalette.thinkingAccent)
            )
        }
        // With null or empty think, only the header is drawn. Tapping it still flips the flag and
        // rotates the arrow.
        if (!think.isNullOrEmpty()) {
            // The block animates in and out as thinkExpand changes, using AnimatedVisibility's
            // default enter and exit transitions.
            AnimatedVisibility(
                visible = thinkExpand
            ) {
                // 思考内容展开部分
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .then(
                            Modifier
                                .widthIn(max = 330.dp)
                                .background(ColorPalette.thinkingBackground, RoundedCornerShape(12.dp))
                        )
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // think is smart-cast to non-null by the isNullOrEmpty check. At 10sp, 1.7em
                    // gives about 17sp per line.
                    Text(
                        text = think,
                        fontSize = 10.sp,
                        lineHeight = 1.7.em,
                        color = ColorPalette.thinkingContent
                    )
                }
            }
        }
    }
}
// endregion
