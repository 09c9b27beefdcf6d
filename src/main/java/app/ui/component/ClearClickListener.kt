/*
 * Builds labelled rows of option chips. showOptions keeps no selection of its own: the caller
 * holds selectedIndex and must update it in onSelected, or the marked chip never moves. Each
 * chip's fill, border and text colour come from ColorPalette, chosen by whether its position
 * equals selectedIndex. An index outside the list, such as -1, marks no chip.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** The option choosers of the AI video page (style, emotion, camera move). */
object ClearClickListener {
    /**
     * [title] over a scrollable row of [options], the one at [selectedIndex] marked; a tap passes
     * the option's index to [onSelected]. [first] is the first chooser of the group, which sits
     * closer to what is above it.
     */
    @Composable
    fun showOptions(
        options: List<String>,
        title: String,
        selectedIndex: Int,
        first: Boolean = false,
        onSelected: (Int) -> Unit,
    ) {
        // The first chooser gets 8 dp above it and every later one 16 dp, so a group sits close to
        // what precedes it while its choosers stay spaced apart.
        Column(modifier = Modifier.fillMaxWidth().padding(top = if (first) 8.dp else 16.dp)) {
            Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // The scroll state is remembered per call, so each row keeps its own offset across
            // recompositions, and options wider than the screen scroll instead of wrapping.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Selection goes by position, not label, so two equal labels remain distinct. With
                // options A, B, C and selectedIndex 1, only B gets paletteTone04, a paletteTone05
                // border and white text.
                options.forEachIndexed { index, label ->
                    val selected = index == selectedIndex
                    // Background, border and clickable come before the padding, so the fill, the
                    // outline and the tap area all cover the padded chip.
                    Text(
                        text = label,
                        modifier = Modifier
                            .background(
                                if (selected) ColorPalette.paletteTone04 else ColorPalette.paletteTone03,
                                RoundedCornerShape(8.dp)
                            )
                            .border(
                                1.dp,
                                if (selected) ColorPalette.paletteTone05 else Color.Transparent,
                                RoundedCornerShape(8.dp)
                            )
                            .clickable { onSelected(index) }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = if (selected) Color.White else ColorPalette.paletteTone05,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }
}
