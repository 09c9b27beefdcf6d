package app.photo.fix

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.CompareViewRes
import app.ui.ComposeUtils

internal class FixPhotoImageItem(private val screen: FixPhotoScreen) : Function3<androidx.compose.foundation.lazy.LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyItemScope, p2: Composer, p3: Int) {
        // Padding comes before aspectRatio, so the square is sized inside the 30 dp and 16 dp
        // insets. Width and height are read from uiState on each call.
        CompareViewRes(
            modifier = ComposeUtils.roundedClip(
                Modifier.Companion
                    .padding(horizontal = 30.dp, vertical = 16.dp)
                    .aspectRatio(1.0f),
                12
            ),
            imageWidth = screen.uiState.width,
            imageHeight = screen.uiState.height,
            startTab = null,
            defaultTab = null,
            composer = p2,
            changed = 0
        )
    }
}
