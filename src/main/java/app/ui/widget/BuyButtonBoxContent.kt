/*
 * Renders a vertical promotional card from a VipProduct as three stacked image bands with text
 * overlaid on them. The top band shows the subtitle and banner title, the middle row shows a price
 * label and the discount, and the bottom band shows the purchase button text. Clicks on the
 * IconButton at the end record a timestamp and then call the caller's onIconButtonClick.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.ColorPalette
import com.brirarix.picture.R
import com.brirarix.picture.vip.data.VipProduct

@Composable
fun BuyButtonBoxContent(
    data: VipProduct,
    onIconButtonClick : () -> Unit,
) {
    // The elvis operator replaces only null, so an empty subTitle, bannerTitle or button string is
    // shown as empty text rather than the built-in fallback.
    val title = data.subTitle ?: "新人专享福利"
    val bannerTitle = data.bannerTitle ?: "新人福利\n价格打下来了"
    val buttonText = data.button ?: "立即开通"
    // Kept in remember so the value survives recomposition; it starts again at 0 when this
    // composable leaves the composition and returns.
    var lastClickTime  by remember { mutableLongStateOf(0L)  }
    
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.pic_top),
                contentDescription = "top",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // matchParentSize makes this overlay exactly as large as the Box, whose size comes
            // from the top image alone, so the overlaid text never makes the band taller than the
            // picture.
            Column(modifier = Modifier
                .fillMaxWidth()
                .matchParentSize(),//match填充满
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Modifier order matters here: the outer 12dp horizontal padding lies outside the
                // gradient, and the 10dp by 8dp padding lies inside it. With only the bottom
                // corners rounded, the subtitle looks like a tab hanging from the band's top edge.
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .wrapContentWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFFFF913D),
                                    Color(0xFFFF5444)
                                ),
                            ),
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 10.dp,
                                bottomStart = 10.dp
                            ),
                        )
                        .padding(10.dp, 8.dp)
                    ,
                )
                // Inside the Column, fillMaxSize takes the height left below the subtitle tab, so
                // the banner title is centered in the rest of the image area rather than in the
                // whole band.
                Box(modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                )
                {
                    Text(
                        text = bannerTitle,
                        fontSize = 26.sp,
                        color = ColorPalette.bannerText,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

        }
        Row(modifier = Modifier
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The two weights split the row width in a 362 to 529 ratio; on an 891dp row that
            // gives 362dp and 529dp.
            Box(
                modifier = Modifier.weight(362f),
                contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.pic_mid1),
                    contentDescription = "mid-1",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                // Padding enlarges the centered Text, so start 16dp and bottom 12dp move the label
                // 8dp right and 6dp up from the image's center.
                Text(
                    text = "专享价",
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 12.dp)
                )

            }
            // pushStyle is never popped, so every character appended after it uses 64sp. With a
            // discount of "9.9", the currency sign is drawn at the Text's 24sp and "9.9" at 64sp.
            val text = AnnotatedString.Builder().apply {
                append("￥")
                pushStyle(SpanStyle(fontSize = 64.sp))
                append(data.discount)
            }.toAnnotatedString()

            Box(
                modifier = Modifier.weight(529f),
                contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.pic_mid2),
                    contentDescription = "mid-2",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                // The end 16dp and bottom 12dp padding move the price 8dp left and 6dp up from the
                // image's center, mirroring the label on the left.
                Text(
                    text = text,//AnnotatedString
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    modifier = Modifier.padding(end = 16.dp, bottom = 12.dp)
                )
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.pic_bottom),
                contentDescription = "bottom",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // The button image sits inside a 22dp horizontal and 16dp vertical inset of the bottom
            // band, and its height follows the image's aspect ratio at that width.
            Box(
                modifier = Modifier
                    .padding(22.dp, 16.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(R.drawable.btn_bg),
                    contentDescription = "button",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                // The label uses a fixed 18dp offset from the button image's top, not vertical
                // centering, so changing fontSize or the button artwork can make it look
                // off-center.
                Text(
                    text = buttonText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 18.dp)
                )
            }
        }
        // The align modifier comes from the surrounding Column's scope and centers the IconButton
        // horizontally below the three bands.
        IconButton(
            {
                // remembers when the button was last clicked
                lastClickTime = System.currentTimeMillis()
                // The caller's callback runs only after lastClickTime has been updated, so any
                // state read inside it already holds the new time.
                onIconButtonClick()
            },
            modifier = Modifier.align(Alignment.CenterHorizontally)

        ) {
        }
    }
}
