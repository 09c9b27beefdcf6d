package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.base.BaseComposable
import kotlinx.coroutines.Job
import app.coroutine.t_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/** Two-argument lambda whose behaviour is selected by [kind]; [target] is the captured value. */
class PagerPageKey(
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

            1 -> {
                val composer: Composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as ComposableLambda).invoke(composer, 6)
                }
                return Unit
            }

        }
        val composer: Composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (target as BaseComposable).content(composer)
        }
        return Unit
    }
}
