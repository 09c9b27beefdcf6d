/*
 * Context key that matches by its ThreadLocal, so keys built from equal ThreadLocal objects
 * compare equal and hash alike.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

internal class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element> {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ThreadLocalKey && threadLocal == other.threadLocal)
    override fun hashCode(): Int = threadLocal.hashCode()
    override fun toString(): String = "ThreadLocalKey(threadLocal=$threadLocal)"
}
