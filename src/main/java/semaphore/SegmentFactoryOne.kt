/*
 * Creates a SemaphoreSegment from the Long and the nullable segment, always passing 0 last.
 */
package semaphore

internal object SegmentFactoryOne : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
