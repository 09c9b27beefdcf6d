/*
 * Draws a 58 dp checkbox image that shows the on or off drawable according to a shared boolean
 * reference. The flag is read only during composition. Ref.BooleanRef is a plain field, not
 * Compose state, so changing it does not by itself cause a redraw.
 */
package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brirarix.picture.R

class RecorderIconContent(private val state: kotlin.jvm.internal.Ref.BooleanRef) {

    @Composable
    fun Content() {
        Image(
            painter = painterResource(
                if (state.element) R.drawable.checkbox_on else R.drawable.checkbox_off
            ),
            contentDescription = "",
            modifier = Modifier.size(58.dp),
            contentScale = ContentScale.Crop
        )
    }
}
