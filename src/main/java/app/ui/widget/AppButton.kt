package app.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.LocalChatSession
import app.theme.ColorPalette
import app.ui.common.rememberThrottleClick
import app.ui.component.StyledText
import com.brirarix.picture.R

/**
 * The screens' top bar: [title] centred in a 56 dp row below the status bar, and a back button at
 * the start. Back runs [onBack], or without one goes back in the current navigator; the click is
 * throttled and reported as "<title>-返回".
 */
@Composable
fun AppTopBar(title: String, onBack: (() -> Unit)? = null, modifier: Modifier? = null) {
    // Read only when back goes to the navigator: pages outside one (activities) pass onBack.
    val session = if (onBack == null) LocalChatSession.current else null
    val onBackClick = rememberThrottleClick("$title-返回") {
        if (onBack != null) onBack() else session?.back()
    }
    Box(
        modifier = (modifier ?: Modifier)
            .statusBarsPadding()
            .height(56.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(painterResource(R.drawable.i_back), "后退", Modifier.size(24.dp))
        }
        StyledText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.TextPrimary,
            fontSize = 16.sp,
        )
    }
}

/** The top bar under the name most screens call it by. */
@Composable
fun AppButton(title: String, onBack: (() -> Unit)? = null, modifier: Modifier? = null) =
    AppTopBar(title, onBack, modifier)

/** The top bar, as the delete-account page calls it. */
@Composable
fun Text(title: String, onBack: (() -> Unit)? = null, modifier: Modifier? = null) =
    AppTopBar(title, onBack, modifier)

/** The top bar, as the screen dispatcher calls it (`TitleBar.Content(title, onBack, modifier)`). */
object TitleBar {
    @Composable
    fun Content(title: String, onBack: (() -> Unit)? = null, modifier: Modifier? = null) =
        AppTopBar(title, onBack, modifier)
}
