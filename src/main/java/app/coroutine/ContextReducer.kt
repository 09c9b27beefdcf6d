/*
 * Folds over coroutine context elements in three modes picked by kind, each a shared instance.
 * countIncrementer counts ThreadContextElements, elementFinder returns the first one, and
 * threadContextUpdater installs each one's thread state while recording the old state and the
 * element in matching slots.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ContextReducer private constructor(private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Each mode is meant as the operation of a context fold, with p1 the accumulator and p2 the
     * next element.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // A missing count is treated as 1
                val acc = p1 as? Int ?: 1
                // Starting from 0, the first thread element replaces the count with itself; at the
                // next one p1 is no longer an Int, so it becomes 1 and then 2. Elements [A thread,
                // B plain, C thread] give A, A, 2.
                if (acc == 0) element else acc + 1
            } else {
                p1
            }
        }

        1 -> {
            val threadElement = p1 as ThreadContextElement<*>?
            val element = p2 as CoroutineContext.Element
            // Once a thread element is held it is kept, so the result is the first match in fold
            // order, or null.
            threadElement ?: element as? ThreadContextElement<*>
        }

        else -> {
            val elements = p1 as Elements2
            val element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val typedElement = element as ThreadContextElement<Any?>
                // The old state is stored at the same index as its element, so both slots stay
                // paired; each needs room, or the indexed write fails.
                val oldState = typedElement.updateThreadContext(elements.context)
                val index = elements.index
                elements.values[index] = oldState
                elements.index = index + 1
                elements.threadElements[index] = typedElement
            }
            elements
        }
    }

    companion object {
        val countIncrementer = ContextReducer(0)
        val elementFinder = ContextReducer(1)
        val threadContextUpdater = ContextReducer(2)
    }
}
