/*
 * Draws the inside of one bottom tab button: a 30 dp icon stacked above a small label, centred in
 * a column. The selected flag picks selectedIconResId over iconResId for the icon. It also picks
 * paletteTone01 over paletteTone02 for the label colour. The tab's route string is used as the
 * icon's content description.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tab.ScaffoldTab
import app.theme.ColorPalette

class TabItemContent(
    val selected: Boolean,
    val item: ScaffoldTab
) {
    @Composable
    fun invoke(scope: RowScope) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                    // Example: selected true loads item.selectedIconResId; selected false loads
                    // item.iconResId.
                    Image(
                        painter = painterResource(
                            id = if (selected) item.selectedIconResId else item.iconResId
                        ),
                        contentDescription = item.route,
                        modifier = Modifier
                            .size(30.dp)
                    )
                    // The label comes from titleResId and sits 2 dp below the icon, at 12 sp in
                    // normal weight; only its colour changes with selection.
                    Text(
                        text = stringResource(id = item.titleResId),
                        color = if (selected) ColorPalette.paletteTone01 else ColorPalette.paletteTone02,
                        modifier = Modifier.padding(top = 2.dp),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
