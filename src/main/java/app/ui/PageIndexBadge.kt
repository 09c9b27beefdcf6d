package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The picker's round selection badge: filled with the pick's 1-based position [label] when
 * [selected], an empty ring otherwise; dimmed and inert when [blackout] (the limit is reached and
 * this item is not picked). A tap calls [onClick].
 */
@Composable
fun PageIndexBadge(
    modifier: Modifier,
    label: String,
    selected: Boolean,
    blackout: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .then(
                if (selected) {
                    Modifier.background(colorResource(2131100396), CircleShape)
                } else {
                    Modifier.background(Color(0x33000000), CircleShape).border(1.5.dp, Color.White, CircleShape)
                }
            )
            .alpha(if (blackout) 0.4f else 1f)
            .clickable(enabled = !blackout, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Text(label, color = Color.White, fontSize = 12.sp)
        }
    }
}
