package app.image

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brirarix.picture.R

/**
 * The picture sizes of AI photo: the ratio [width]:[height], its [label], the size of the ratio
 * sketch drawn in the chooser and [value], the size code sent with the task.
 */
enum class ImageSource(
    val label: Int,
    val width: Int,
    val height: Int,
    val previewWidth: Dp,
    val previewHeight: Dp,
    val value: Int,
) {
    SQUARE(R.string.km_icon_11_2, 1, 1, 24.dp, 24.dp, 1),
    PORTRAIT(R.string.km_icon_33_2, 3, 4, 18.dp, 24.dp, 2),
    LANDSCAPE(R.string.km_icon_44_2, 4, 3, 24.dp, 18.dp, 3),
    TALL(R.string.km_icon_55_2, 9, 16, 14.dp, 24.dp, 4),
}
