package app.stream

/**
 * What [StateRunner] steps: a processor whose [state] carries a status code, 4 marking the end
 * (the code history and task entries use for a finished run). [StateRunner.run] calls
 * [stepComplete] once the status is 4 and [stepPending] for any other status.
 */
interface StreamProcessor {
    val state: State

    /** The step taken once the status is 4. */
    suspend fun stepComplete()

    /** The step taken while the status is anything but 4. */
    suspend fun stepPending()

    /** The processor's current status code. */
    interface State {
        val status: Int
    }
}
