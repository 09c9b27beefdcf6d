package app.ui.lazy

import androidx.compose.runtime.Composable
import app.ui.component.TemplateItemView
import com.brirarix.picture.core.data.template.TemplateItem

/**
 * One cell of a template grid (ContentBuilder kind 6, the body of Image2RowsGrid): the template at
 * [index] of [list]; a tap hands the template to [onClick].
 */
@Composable
fun TemplateGridItem(list: List<*>, index: Int, onClick: (Any?) -> Any?) {
    TemplateItemView(list[index] as TemplateItem, index, list.size) { onClick(it) }
}
