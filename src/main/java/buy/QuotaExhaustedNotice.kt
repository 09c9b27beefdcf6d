/*
 * Shows a full-width notice that the free uses are used up and asks the user to open a membership.
 * A 156dp-tall layer from ComposerCacheUtil.createFillDrawer sits at the bottom of a Box. The
 * icon, the two-line centered text and a trailing spacer are stacked over that layer, also aligned
 * to the bottom center.
 */
package buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.text.style.TextAlign
import com.brirarix.picture.core.R
import app.theme.ColorPalette.background as paletteBottom
import app.theme.ColorPalette.textColor as paletteText
import app.shape.ComposerCacheUtil
import app.ui.component.StyledText

@Composable
fun QuotaExhaustedNotice() {
    // BottomCenter alignment pins both children to the bottom edge, so if the column is taller
    // than 156dp the backdrop covers only its lower part.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Filled backdrop behind the notice content
        Box(
            ComposerCacheUtil.createFillDrawer(
                18,
                Modifier
                    .fillMaxWidth()
                    .height(156.dp),
                paletteBottom
            )
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_quota_exhausted),
                contentDescription = ""
            )
            StyledText(
                text = "免费次数已用完\n请开通会员",
                color = paletteText,
                fontSize = 22.sp,
                lineHeight = 1.4.em,
                textAlign = TextAlign.Center
            )
            // With spacedBy(8.dp), this adds 8dp of spacing plus its own 16dp height, which leaves
            // 24dp below the text.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
