package app.photo.fix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.widget.FaceExampleLine

internal object FixPhotoExtraItem : Function3<androidx.compose.foundation.lazy.LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyItemScope, p2: Composer, p3: Int) {
        // Passes 0 as the changed flags, whatever p3 holds.
        FaceExampleLine(p2, 0)
    }
}
