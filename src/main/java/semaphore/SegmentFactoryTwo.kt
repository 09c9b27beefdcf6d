/*
 * Builds a SemaphoreSegment from the given Long and nullable segment, with 0 as its last argument.
 */
package semaphore

internal object SegmentFactoryTwo : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
