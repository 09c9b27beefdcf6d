/*
 * Draws one row of the voice list: the voice name on the left and a small circle on the right.
 * Both the row outline and the circle take the primary colour when this row's index equals the
 * view model's voiceIndex. A tap writes this index into voiceIndex, and every row reads that one
 * state, so the previously picked row redraws unmarked. As a result, at most one row shows as
 * picked.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.brirarix.picture.core.data.AIVoiceType
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel

/**
 * One AI voice of the 口播 upload list ([items] are the view model's voices): its name and a
 * mark when it is the picked one; a tap makes it the voice the task is dubbed with.
 */
@Composable
fun UploadListItem(items: SnapshotStateList<*>, viewModel: KouBoUploadViewModel, index: Int) {
    // The list is untyped, so an element that is not an AIVoiceType throws ClassCastException, and
    // index must be within the list.
    val voice = items[index] as AIVoiceType
    val selected = viewModel.voiceIndex.intValue == index
    val shape = RoundedCornerShape(10.dp)
    Row(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth()
            .background(ColorPalette.background, shape)
            .border(1.dp, if (selected) ColorPalette.primary else ColorPalette.textSecondary, shape)
            .clickable { viewModel.voiceIndex.intValue = index }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the name take the leftover width, which keeps the marker at the row's
        // end whatever the name's length.
        Text(voice.name, modifier = Modifier.weight(1f), color = ColorPalette.textPrimary, fontSize = 15.sp)
        // Only the circle's fill changes with the pick; its outline stays the secondary colour.
        Spacer(
            Modifier
                .size(14.dp)
                .border(1.dp, ColorPalette.textSecondary, CircleShape)
                .background(if (selected) ColorPalette.primary else ColorPalette.background, CircleShape)
        )
    }
}
