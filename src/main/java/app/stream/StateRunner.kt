/*
 * Chooses the owner's next step from the status of its current state.
 */
package app.stream

class StateRunner(
    private val owner: StreamProcessor,
) {
    // 状态为 4 时走 stepComplete，其余状态走 stepPending
    suspend fun run() {
        if (owner.state.status == 4) {
            owner.stepComplete()
        } else {
            owner.stepPending()
        }
    }
}
