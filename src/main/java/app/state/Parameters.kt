package app.state

/** A set of parameters to modify an image request load. */
data class Parameters internal constructor(
    private val entries: Map<String, ParamValue>
) : Iterable<Pair<String, ParamValue>> {

    /**
     * Returns the value associated with the key [key].
     *
     * @param key The parameter key.
     * @return The value to associate with the parameter key [key] if one exists.
     *  Returns null if there is no value for the parameter key [key].
     */
    operator fun get(key: String): Any? {
        // Unwraps the stored ParamValue, so a missing key and a key holding a null value both
        // return null.
        return entries[key]?.value
    }

    /**
     * Builds a new list of pairs on every call, in the map's own iteration order.
     */
    override fun iterator(): Iterator<Pair<String, ParamValue>> {
        return entries
            .map { (key, value) -> key to value }
            .iterator()
    }

    /**
     * Returns `true` if [other] is a [Parameters] and has equal entries.
     */
    override fun equals(other: Any?): Boolean {
        // Equality and hash use only entries, so instances built from equal maps can be used
        // interchangeably as map keys.
        return this === other || other is Parameters &&
                entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    companion object {
        /** Returns an empty [Parameters] instance. */
        @JvmField val EMPTY = Parameters(emptyMap())
    }
}
