/*
 * Holds a session key with a handler cast from the factory argument; equals also demands the exact
 * runtime class, so subclass and base instances never compare equal.
 */
package app.keys

import kotlin.jvm.functions.Function0 as a_2
import kotlin.jvm.internal.q
import session.SessionKey

/**
 * Equality and hash code depend on the key only.
 */
class KeyedHandler(val key: SessionKey, nodeFactory: a_2) {

    val handler: q

    init {
        // Fails with ClassCastException at construction if the factory is not a q.
        handler = nodeFactory as q
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || KeyedHandler::class.java != other.javaClass) return false

        val that = other as KeyedHandler

        if (key != that.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        return result
    }

}
