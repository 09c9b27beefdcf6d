package app.ui.items

/**
 * The key (or content type) lambda of a lazy list built from [list]: the item at the index goes
 * through [selector]. Kind 3 is the itemsIndexed form, whose selector takes the index and the
 * item; the other kinds take the item alone.
 */
class ListIndexLambda(
    private val selector: Any,
    private val list: List<*>,
    private val kind: Int,
) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = when (kind) {
        3 -> (selector as (Int, Any?) -> Any)(index, list[index])
        else -> (selector as (Any?) -> Any)(list[index])
    }
}
