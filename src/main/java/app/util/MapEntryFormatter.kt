/*
 * Formats a map entry as "key=value" text, printing every primitive array and object array by its
 * elements through contentToString, while any other value falls back to its own string form.
 */
package app.util

/**
 * For example, the entry "ids" to intArrayOf(1, 2) gives "ids=[1, 2]". Arrays nested inside an
 * Array<*> are not expanded, because contentToString is not deep.
 */
val MapEntryFormatter: (entry: Map.Entry<String, Any>) -> String = {
    val value = when (it.value) {
        is BooleanArray -> (it.value as BooleanArray).contentToString()
        is CharArray -> (it.value as CharArray).contentToString()
        is ByteArray -> (it.value as ByteArray).contentToString()
        is ShortArray -> (it.value as ShortArray).contentToString()
        is IntArray -> (it.value as IntArray).contentToString()
        is FloatArray -> (it.value as FloatArray).contentToString()
        is LongArray -> (it.value as LongArray).contentToString()
        is DoubleArray -> (it.value as DoubleArray).contentToString()
        is Array<*> -> (it.value as Array<*>).contentToString()
        else -> it.value
    }
    "${it.key}=${value}"
}
