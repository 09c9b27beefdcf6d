package app.model

import androidx.annotation.DrawableRes

/**
 * One headshot style: [style] is sent with the HEADSHOT task (`{style}`), [imageUrl] is the
 * option's picture in the grid, [image] the example shown above the grid.
 */
data class AvatarItem(
    val id: Int,
    val style: String,
    val imageUrl: String,
    @DrawableRes val image: Int,
)
