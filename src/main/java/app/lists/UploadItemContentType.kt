package app.lists

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The content type of the rows of the 口播 upload list: every row of [items] is one voice row,
 * so all share one type and Compose reuses their layouts.
 */
fun uploadItemContentType(items: SnapshotStateList<*>): (Int) -> Any? = { index ->
    items.getOrNull(index)?.let { it::class.java } ?: "upload_item"
}
