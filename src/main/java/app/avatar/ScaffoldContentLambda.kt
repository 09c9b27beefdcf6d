package app.avatar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Scaffold body of the avatar create screen, padded by the scaffold's insets.
class ScaffoldContentLambda(
    private val screen: AvatarCreateScreen,
) {
    @Composable
    operator fun invoke(pd: PaddingValues) {
        // Padding by the scaffold's insets keeps the grid clear of the top and bottom bars.
        screen.ScaffoldContent(Modifier.padding(pd))
    }
}
