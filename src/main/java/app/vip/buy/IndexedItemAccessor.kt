/*
 * Wraps a list as an index function that reads the element at the given index and returns null for
 * every kind.
 */
package app.vip.buy

class IndexedItemAccessor(
    val list: List<*>,
    val kind: Int
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // All four branches behave alike: an index outside 0 until list.size throws instead of
        // returning null.
        when (kind) {
            0 -> {
                list[index]
                return null
            }
            1 -> {
                list[index]
                return null
            }
            2 -> {
                list[index]
                return null
            }
            else -> {
                list[index]
                return null
            }
        }
    }
}
