package app.state

/**
 * A set of tags identifying an image request.
 */
data class Tags(val tags:Map<String, Any?>){

    companion object{
        /**
         * Shared empty instance; as a data class it equals any Tags built from an empty map.
         */
        @JvmField val EMPTY: Tags = Tags(emptyMap())
    }
}
