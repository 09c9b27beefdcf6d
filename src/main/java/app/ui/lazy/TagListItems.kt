package app.ui.lazy

import androidx.compose.runtime.Composable

/*
 * The items of a tag row (ContentBuilder kind 7, the TagList of TabList.kt): "全部" first, then
 * one tag per entry; the tag equal to the selected text is highlighted, a tap hands the tag's text
 * to onSelect.
 */

@Composable
fun AllTagItem(selected: String, onSelect: (Any?) -> Any?) {
    app.ui.component.TagItem("全部" == selected, "全部") { onSelect(it) }
}

@Composable
fun TagItem(itemIndex: Int, contentList: List<*>, selected: String, onSelect: (Any?) -> Any?) {
    val text = contentList[itemIndex] as String
    app.ui.component.TagItem(text == selected, text) { onSelect(it) }
}
