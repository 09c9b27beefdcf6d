/*
 * Gives access to a StateHolder's value and dispose flag. Work runs directly on the state thread;
 * from any other thread it is posted to the holder's runner.
 */
package ads.mediation.adapter

abstract class StateHandle(val stateHolder: StateHolder) {
    fun dispose() {
        if (stateHolder.isOnStateThread) {
            stateHolder.disposed.set(true)
        } else {
            // Off the state thread, TaskInvoker code 0 sets the flag through runOnStateThread.
            stateHolder.runner.runOnStateThread(TaskInvoker(this, 0))
        }
    }

    fun <R : Any> fork(r: R): StateHolder {
        if (!stateHolder.isOnStateThread) {
            // Forking is allowed only on the state thread; the new holder shares this runner.
            throw IllegalStateException("Must fork state from the state thread")
        }

        return StateHolder(stateHolder.runner, r)
    }

    fun isDisposed(): Boolean {
        return stateHolder.disposed.get()
    }

    fun <R> access(block: (Any) -> R): R {
        return if (stateHolder.isOnStateThread) {
            block(stateHolder.value)
        } else {
            // The runner's return value is cast to R without a check.
            stateHolder.runner.runOnStateThread(AccessTask(block, this, 1)) as R
        }
    }
}
