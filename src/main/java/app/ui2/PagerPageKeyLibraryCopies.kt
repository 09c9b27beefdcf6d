package app.ui2

import app.coroutine.t_2
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * The case R8 merged into [PagerPageKey] from kotlinx-coroutines: SafeCollector's context check
 * (checkContext's fold over the emission context, kind 0). A decompiled copy of coroutines
 * internals: kotlinx-coroutines provides its own, and this file stays listed in left-out.txt.
 */
class PagerPageKeyLibraryCopies(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            0 -> {
                var acc: Int = (first as Number).toInt()
                val element: CoroutineContext.Element = second as CoroutineContext.Element
                val key: CoroutineContext.Key<*> = element.key
                val contextElement = (target as CoroutineContextMap).map[key]
                if (key == Job) {
                    val contextJob = contextElement as Job?
                    var job: Job? = element as Job
                    // Skip over scope coroutines to reach the emitting job's transitive parent
                    while (true) {
                        if (job == null) {
                            break
                        }
                        if (job === contextJob || job !is t_2) {
                            break
                        }
                        job = job.parent
                    }
                    if (job !== contextJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${job}, expected child of ${contextJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                                .toString()
                        )
                    }
                    return if (contextJob != null) acc + 1 else acc
                }
                acc = if (element === contextElement) {
                    acc + 1
                } else {
                    Integer.MIN_VALUE
                }
                return acc
            }

        }
        throw IllegalArgumentException("no case $kind")
    }
}
