package app.ui

/**
 * The selection state of one media item in the picker grid: [label] is the item's 1-based place in
 * the selection ("" when not selected), [selected] whether it is picked, [enabled] whether it can be
 * toggled (picked already, or the selection is below its limit). An item that can't be picked is
 * drawn blacked out.
 */
data class DialogContent(val label: String, val selected: Boolean, val enabled: Boolean) {
    val blackout: Boolean get() = !enabled
}
