/*
 * Shows a titled horizontal strip of templates inside a lazy list item. LazyRowContent supplies
 * the row's items from the given list, selected index and view model.
 */
package app.chooseimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.ChatSession
import app.ui.component.LazyRowContent
import app.ui.widget.WidgetTitle
import com.brirarix.picture.core.page.simple.SimpleDemoWithListViewModel

@Composable
internal fun LazyItemScope.TemplateRowContent(
    templates: SnapshotStateList<*>,
    selectedIndex: Int,
    viewModel: SimpleDemoWithListViewModel,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WidgetTitle("模板选择")

        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(templates, selectedIndex, viewModel) {
                LazyRowContent(
                    mode = 3,
                    content = viewModel,
                    selectedIndex = selectedIndex,
                    data = templates
                )
            }
        )
    }
}
