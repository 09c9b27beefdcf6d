package app.ui

/**
 * Supplies the current size of [list].
 */
internal class ListSizeProvider(val list: List<*>, val type: Int) : () -> Int {

    override operator fun invoke(): Int {
        // Both types return the same value. Size is read on each call, not captured.
        when (type) {
            0 -> return list.size
            else -> {
                return list.size
            }
        }
    }
}
