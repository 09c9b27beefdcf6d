/*
 * Shows a static Compose page inside one bordered, rounded card. The card lists an algorithm and
 * its filing number, then models and their identifiers. onCreate hands the whole screen to
 * SuanfaLambda, which places TextList. TextList only lays out fixed text and divider lines in the
 * theme's text color, with no state or input.
 */
package com.brirarix.picture.core.home.tab.me

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brirarix.picture.base.KmComponentActivity
import app.me.settings.SuanfaLambda
import app.theme.ColorPalette

class SuanfaActivity : KmComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // SuanfaLambda kind 1 is the whole scaffold; its content calls TextList.
            SuanfaLambda(this, 1).invoke(currentComposer, 0)
        }
    }

    /**
     * Draws the card with the caller's modifier first, then full width, 16dp side padding and a
     * 1dp border with 12dp corners, so the border sits inside the side padding.
     */
    @Composable
    fun TextList(modifier: Modifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .border(1.dp, ColorPalette.textColor, RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section headings use 18sp medium, entry names 14sp medium and identifiers 12sp, so
            // three sizes mark the hierarchy.
            Text(
                text = "一、算法名称及备案号",
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                color = ColorPalette.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            // A 1dp full-width spacer with a background acts as a divider line. It has no top
            // padding because the heading above already pads 8dp below itself.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.textColor)
            )
            Text(
                text = "豆包大模型算法",
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                color = ColorPalette.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // This filing number line has only horizontal padding, so the divider after it
            // supplies the 8dp gap with its own top padding.
            Text(
                text = "网信算备110108823483901230031号",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = ColorPalette.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.textColor)
            )
            // From here each text pads 8dp on all sides, so adjacent lines sit 16dp apart.
            Text(
                text = "二、模型名称及备案号",
                modifier = Modifier
                    .padding(8.dp),
                color = ColorPalette.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            // Top padding comes before height and background, so the divider stays 1dp thick and
            // colored, with 8dp of empty space above it. After the 8dp-padded heading, that makes
            // a 16dp gap.
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.textColor)
            )
            Text(
                text = "豆包大模型",
                modifier = Modifier
                    .padding(8.dp),
                color = ColorPalette.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // Unlike the normal-weight 12sp filing number above, these identifier lines use medium
            // weight.
            Text(
                text = "Beijing-YunQue-20230821",
                modifier = Modifier
                    .padding(8.dp),
                color = ColorPalette.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = "豆包文生图模型",
                modifier = Modifier
                    .padding(8.dp),
                color = ColorPalette.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = "Beijing-FuLuGua-20231205",
                modifier = Modifier
                    .padding(8.dp),
                color = ColorPalette.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
