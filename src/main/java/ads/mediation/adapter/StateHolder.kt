/*
 * Holds a value, its runner and a dispose flag; the state thread is whichever thread id the owner
 * records.
 */
package ads.mediation.adapter

import java.util.concurrent.atomic.AtomicBoolean

import threading.ThreadOwner

class StateHolder(val runner: StateRunner, val value: Any) {
    val disposed = AtomicBoolean(false)
    val owner = ThreadOwner()

    val isOnStateThread: Boolean
        get() = owner.threadId == Thread.currentThread().id

}
