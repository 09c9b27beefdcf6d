package app.avatar

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.ui.widget.FaceExampleLine

// Grid item that shows the face example line.
object AvatarPlaceholderItemLambda {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // The scope is unused and FaceExampleLine takes no arguments, so every placement looks the
        // same.
        FaceExampleLine()
    }
}
