package app.ui.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The close cross of the buy pop-ups' IconButton, white over their artwork. */
@Composable
fun Icons.Close() {
    Icon(imageVector = Icons.Filled.Close, contentDescription = "关闭", tint = Color.White)
}
