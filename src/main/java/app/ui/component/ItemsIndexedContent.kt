/*
 * Renders one of five item layouts, picked by variant when the object is built, from untyped data
 * and handler values that invoke casts to the shape each branch expects. Variants 0 and 1 and the
 * fallback read p2 as an index into data, compare it with selectedIndex to style the chosen entry,
 * and report taps; 0 and 1 call handler with the index, the fallback calls the view model. Variant
 * 2 hands p1 and handler to a composable held in data. Variant 3 runs handler inside data's
 * animatedScreen. A variant paired with arguments of the wrong type throws ClassCastException
 * during composition.
 */
package app.ui.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.home.ThrottledClickAction
import coil.request.ImageRequest
import app.theme.ColorPalette
import app.navigation.ChatSession
import coil.compose.AsyncImage
import cafe.adriel.voyager.core.screen.Screen

import com.brirarix.picture.core.data.home.HomeSubItem
import app.ui.widget.noRippleClickable
import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel

class ItemsIndexedContent : @Composable (Any?, Any?) -> Unit {
    // Selects which of the item layouts below this instance renders.
    val variant: Int
    /**
     * Its type depends on variant: a list of strings for 0 and 1, a composable taking a String and
     * a slot for 2, a ChatSession for 3, and a SnapshotStateList of HomeSubItem otherwise.
     */
    val data: Any?
    val selectedIndex: Int
    /**
     * An (Int) -> Unit for variants 0 and 1, the slot content for 2, the screen content for 3, and
     * a SimpleDemoWithListViewModel otherwise.
     */
    val handler: Any?

    constructor(selectedIndex: Int, variant: Int, data: Any?, handler: Any?) {
        this.variant = variant
        this.data = data
        this.selectedIndex = selectedIndex
        this.handler = handler
    }

    /**
     * Same fields as the constructor above with the arguments in a different order, but handler
     * must be a Function here, so the view-model fallback can only be built through the other
     * constructor.
     */
    constructor(data: Any?, handler: Function<*>, selectedIndex: Int, variant: Int) {
        this.variant = variant
        this.data = data
        this.handler = handler
        this.selectedIndex = selectedIndex
    }

    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        when(variant){
            0->{
                // p1 is unused in the index-based branches, and an index outside data throws
                // IndexOutOfBoundsException.
                val index = p2 as Int
                val item = (data as List<*>)[index] as String
                // This prefixed string goes only to noRippleClickable; the visible text is the
                // bare item.
                val content = "标签1-$item"
                val onSelect = handler as (Int) -> Unit
                // With selectedIndex 2, the item at index 2 is drawn white at 18sp with the image
                // beneath it, while index 0 gets the translucent color at 14sp.
                val isSelected = selectedIndex == index
                Column(
                    modifier = Modifier.noRippleClickable(content) {
                        onSelect(index)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    StyledText(
                        text = item,
                        color = if (isSelected) Color.White else Color(0x80FBFCE8),
                        fontSize = if (isSelected) 18.sp else 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    if (isSelected) {

                        Image(
                            painter = painterResource(2131231151),
                            contentDescription = ""
                        )
                    }
                }

            }
            1->{
                val index = p2 as Int
                val item = (data as List<*>)[index] as String
                val isSelected = selectedIndex == index
                val textColor = if (isSelected) ColorPalette.onPrimary else ColorPalette.surface
                // Kept as an Int and turned into sp where Text is called.
                val fontSize = 12
                // Timestamp of the last accepted click, used to throttle repeated taps.
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val onSelect = handler as (Int) -> Unit

                // The rounded background comes first in the chain, so the pill covers the padding
                // too, and RoundedCornerShape(50) means 50 percent corners, a full capsule;
                // clickable comes after padding, so only the text inside the padding takes taps.
                Text(
                    text = item,
                    modifier = Modifier
                        .background(
                            color = if (isSelected) {
                                ColorPalette.surface
                            } else {
                                ColorPalette.surfaceVariant
                            },
                            shape = RoundedCornerShape(50)
                        )
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .clickable(
                            onClick = ThrottledClickAction("标签-$item", lastClickTime, onSelect, index, 6)
                        ),
                    color = textColor,
                    fontSize = fontSize.sp,

                    )
            }
            2->{
                // p1 is the key string, and p2 is ignored in this branch.
                val suffixKey = p1 as String
                val content = data as @Composable (String, @Composable () -> Unit) -> Unit
                content(suffixKey, handler as @Composable () -> Unit)

            }

            3->{
                val scope = p1 as AnimatedContentScope
                val screen = p2 as Screen
                val content = handler as @Composable (AnimatedContentScope, Screen) -> Unit

                (data as ChatSession).animatedScreen("transition", screen) {
                    content(scope, screen)
                }
            }
            else ->{
                val index = p2 as Int
                // Reading a SnapshotStateList during composition makes this item recompose when
                // the list changes.
                val item = (data as SnapshotStateList<HomeSubItem>)[index]
                val isSelected = selectedIndex == index
                val viewModel = handler as SimpleDemoWithListViewModel
                Column(
                    modifier =
                        Modifier
                            .padding(bottom = 8.dp)
                            .width(60.dp)
                            .height(60.dp)
                            .noRippleClickable {
                                // Taps go to the view model rather than through a callback, so
                                // selectedIndex only changes if the caller rebuilds this object
                                // with a new value.
                                viewModel.onCategoryIndexSelected(index)
                            },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).apply {
                            // Uses the image URL when it is set and falls back to the video
                            // otherwise.
                            data(item.image ?: item.video)
                        }.build(),
                        contentDescription = "",
                        modifier = Modifier.size(60.dp).clip(RoundedCornerShape(12.dp)).border(
                            width = 2.dp,
                            color = if (isSelected) ColorPalette.primary else Color.Transparent,
                            shape = RoundedCornerShape(12.dp),
                        ),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

    }

}
