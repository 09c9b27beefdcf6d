/*
 * Exposes an enum's constants array as a read-only List and answers membership and index lookups
 * by ordinal instead of by scanning.
 */
package app.enums

class EnumEntries<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), java.io.Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        if (element !is Enum<*>) return false
        // Relies on each constant sitting at its ordinal, so one slot check is enough: for [A, B,
        // C], B has ordinal 1 and entries[1] === B.
        return entries.getOrNull(element.ordinal) === element /*// identity comparison*/
    }

    override fun indexOf(element: T): Int {
        if (element !is Enum<*>) return -1
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        if (element !is Enum<*>) return -1
        return indexOf(element)
    }
}
