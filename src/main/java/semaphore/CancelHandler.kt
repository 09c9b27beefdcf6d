/*
 * Ignores the Throwable it receives and releases segment.owner on the owner object. Any kind other
 * than 0 first stores that value through ownerUpdater.
 */
package semaphore

internal class CancelHandler(
    private val owner: SemaphoreSegments,
    private val segment: OwnedContinuation,
    private val kind: Int
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> owner.release(segment.owner)
            else -> {
                SemaphoreSegments.ownerUpdater.set(owner, segment.owner)
                owner.release(segment.owner)
            }
        }
    }
}
