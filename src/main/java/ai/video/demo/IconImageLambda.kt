/*
 * Draws the back-arrow drawable tinted white at 24 dp, with 24 dp of top padding. DemoDialog uses
 * it as the content of its close button.
 */
package ai.video.demo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brirarix.picture.R

/**
 * Because invoke is an operator, callers write IconImageLambda() as if calling a function. The
 * empty content description leaves the image without a spoken label.
 */
object IconImageLambda {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back_filled),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color.White),
            modifier = Modifier.padding(top = 24.dp).size(24.dp)
        )
    }
}
