/*
 * Renders the VIP purchase card for one product: an upper badge with a per-day price and a lower
 * card with the original price, the discounted price with its billing period, and a countdown
 * area. VipBuyButtonContent keeps the product and exposes a composable operator invoke on
 * BoxScope, so it must be called from inside a parent Box. Both inner Boxes align top-center in
 * that parent, and the second is pushed down 120dp. Every shown value is read from the product's
 * dayNum, type, discount and price on each composition.
 */
package buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.GradientPalette
import app.ui.component.AnnotatedText
import app.ui.component.StyledText
import com.brirarix.picture.R
import com.brirarix.picture.vip.data.VipProduct

/**
 * Holds one product and draws nothing until invoke is called inside a BoxScope, which
 * Modifier.align below requires.
 */
class VipBuyButtonContent(private val product: VipProduct) {
    @Composable
    operator fun BoxScope.invoke() {
        val dayNum = product.dayNum
        val type = product.type

        // discount is a nullable string that is used twice: it is parsed for the per-day figure
        // and printed as is in the large price line.
        val discount = product.discount
        
        val contentText = buildAnnotatedString {
            if (type == 3) {
                // 终身版：直接显示"终身使用"，不显示 /天
                append("终身使用")
            } else {
                // 其他版本：计算并显示 /天
                val discountInt = discount?.toIntOrNull() ?: 10
                // A discount that is null or not a whole number, such as "9.9", counts as 10, and
                // a dayNum of zero or less is divided as 1. Example: discount "30" with dayNum 30
                // gives 1.0, shown as 1.00元/天. A discount of "0" gives 0, which is raised to 0.01.
                val price = discountInt.toFloat() / dayNum.coerceAtLeast(1)
                val formattedPrice = String.format("%.2f", price.coerceAtLeast(0.01f))
                append(formattedPrice + "元")
                
                // 附加的文字（/天）- 使用较小的字号，样式一直延续到文本末尾
                pushStyle(
                    SpanStyle(
                        fontSize = 14.sp
                    )
                )
                append("/天")
            }
        }

        // Upper badge: the background image gives the size, and the Column overlays the per-day
        // price and the feature line at a 16dp/8dp inset. Both texts use the warm white vertical
        // gradient brush rather than a solid color.
        Box(
            modifier = Modifier.align(Alignment.TopCenter)
        
        ) {
                Image(
                    painter = painterResource(R.drawable.vip_buy_price_bg),
                    contentDescription = "",
                )
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp )
                ) {
                    AnnotatedText(
                        text = contentText,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(brush = GradientPalette.verticalWarmWhiteGradient),
                        
                    )
                    Text(
                        text = "解锁超100+AI功能",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        style = TextStyle(brush = GradientPalette.verticalWarmWhiteGradient),
                        modifier = Modifier.padding(top = 4.dp)
                       
                    )

                }
            }
            // Lower card, 120dp below the upper badge; the Columns inside it are placed against
            // its bounds by alignment and padding alone.
            Box(
                modifier = Modifier.padding(top=120.dp).align(Alignment.TopCenter)
               
            ) {
                Image(
                    painter = painterResource(R.drawable.vip_buy_bottom_price),
                    contentDescription = "",
                )

            Column(
                modifier = Modifier.align(Alignment.TopStart).padding(top=42.dp,start=4.dp)
            ) {
                StyledText(  
                    text = "原价",   
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.White 

                )
                // Shows product.price under the 原价 label; the right-hand column shows the same
                // field under 恢复.
                StyledText(
                    text = "${product.price}", 
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.White 

                )
            }
            Column(
                modifier = Modifier.align(Alignment.TopEnd).padding(
                    top=56.dp,
                    end=8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                StyledText(
                    text = "恢复", 
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.White 

                )
                StyledText(
                    text = "${product.price}", 
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.White 

                )
            }
            Column(
                modifier = Modifier.align(Alignment.TopCenter).padding(top=40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
           
            ) {
                StyledText(
                    text = "限时折扣",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFFF33600)   
                )
   
                // Builds, for example, ￥98/年 from discount "98" and dayNum 365, with only the
                // number enlarged to 36sp. Because discount is interpolated without parsing, a
                // null value appears as the text null, not the 10 used above.
                val annotatedString = buildAnnotatedString {
                    append("￥")
                    withStyle(
                        style = SpanStyle(
                            fontSize = 36.sp
                        )
                    ) {
                        append("${discount}")
                    }
                    // A type of 3 overrides dayNum. Otherwise only 7, 30 and 365 map to week,
                    // month and year, and any other count, say 90, renders as /90 天 with a space
                    // before 天.
                    append("/${when (type) {
                        3 -> "永久"
                        else -> when (dayNum) {
                            7 -> "周"
                            30 -> "月"
                            365 -> "年"
                            else -> "$dayNum 天"  
                        }
                    }}")
                }
                AnnotatedText(
                    text = annotatedString,
                    modifier = Modifier.padding(top=8.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFFF33600) 
                )
            }
        
  
            // Countdown block sits 16dp above the lower card's bottom edge, with its label 8dp
            // above countDownLayout.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter).padding(
                    bottom=16.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            )
            {

                StyledText(
                    text = "优惠倒计时",
                    fontSize = 16.sp,
                    color = Color.White,
                    modifier = Modifier.padding(bottom=8.dp) )

                countDownLayout(Modifier)
            }

            }
      



    }


}
