package app.photo.fix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ImageCompareView
import app.ui.ComposeUtils

internal class FixPhotoImageItem(private val screen: FixPhotoScreen) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // Padding comes before aspectRatio, so the square is sized inside the 30 dp and 16 dp
        // insets. The after/before example pictures are read from uiState on each call.
        ImageCompareView(
            modifier = ComposeUtils.roundedClip(
                Modifier.Companion
                    .padding(horizontal = 30.dp, vertical = 16.dp)
                    .aspectRatio(1.0f),
                12
            ),
            leftRes = screen.uiState.imageRes,
            rightRes = screen.uiState.iconRes,
        )
    }
}
