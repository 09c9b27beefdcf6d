package com.brirarix.picture.core.page.avatar

import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.model.AvatarItem
import com.brirarix.picture.R

/**
 * The headshot page (AI头像): the styles of the 4-column grid, the picked style and the picked
 * photo. A pick starts `HEADSHOT` with the style (AvatarActionLambda kind 0).
 */
class AvatarCreateViewModel : ViewModel() {
    /**
     * The styles, in grid order. The tree bundles no style example pictures, so each tile shows
     * its style's word and the example above the grid the placeholder.
     */
    val avatarItems: List<AvatarItem> = listOf("动漫", "3D", "油画", "水彩").mapIndexed { index, style ->
        AvatarItem(index, style, "", R.drawable.image_placeholder)
    }

    /** Index into [avatarItems] of the picked style. */
    val selectedIndex = mutableIntStateOf(0)

    /** The photo the user picked. */
    val uri = mutableStateOf<Uri?>(null)
}
