/*
 * A no-argument composable that fills its parent with the app_bg drawable tinted white, with an
 * empty content description.
 */
package app.vip.buy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.brirarix.picture.R

object VipImageLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier2 = Modifier.fillMaxSize()
        // ColorFilter.tint uses the SrcIn blend mode by default, so the drawable's colours become
        // white while its alpha stays, leaving only its shape visible.
        Image(
            painter = painterResource(id = R.drawable.app_bg),
            contentDescription = "",
            modifier = modifier2,
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
