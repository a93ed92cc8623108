package app.core

/**
 * Each new segment takes the given id, links back to prev, and passes 0 as its third argument.
 */
object SegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
