/*
 * Holds a reusable composable drawing the return icon tinted white, sized 24 dp with 24 dp top
 * padding, identical in output to the other two holders.
 */
package app.ui.widget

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

object BuyWidgetLambda2 {
    /**
     * Being a var, this slot can be replaced at runtime, and later compositions that read it then
     * draw the replacement instead.
     */
    var lambda2: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.vip_input_ic_return), contentDescription = "", modifier = Modifier
            .padding(top = 24.dp)
            .size(24.dp), colorFilter = ColorFilter.tint(color = Color.White))
    }
}
