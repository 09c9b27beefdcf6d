package timer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of a countdown flow: emits the seconds left, from [seconds] down to 0, one a second.
 * The second argument is the continuation slot of the compiled lambda and is not used.
 */
class CountdownConfig(private val seconds: Long, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) {
        var left = seconds
        while (true) {
            collector.emit(left)
            if (left <= 0) break
            delay(1000)
            left--
        }
    }
}
