package app.ui.lazy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/**
 * One row of a single-choice list (ContentBuilder kind 9): the option's text with a radio mark.
 * A tap makes it the choice: its index goes to [selectedIndex], the option itself to
 * [selectedValue].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OptionListItem(
    itemIndex: Int,
    contentList: List<*>,
    selectedIndex: MutableIntState,
    selectedValue: MutableState<*>,
) {
    val option = contentList[itemIndex]
    val select = {
        selectedIndex.intValue = itemIndex
        (selectedValue as MutableState<Any?>).value = option
    }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = select).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selectedIndex.intValue == itemIndex, onClick = select)
        Text(option.toString(), color = ColorPalette.textPrimary, fontSize = 14.sp)
    }
}
