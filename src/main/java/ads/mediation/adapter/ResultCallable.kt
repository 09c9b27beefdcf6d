/*
 * Defers one of two jobs until call: running a stored block and wrapping its result or thrown
 * error in Success or Failure, or synchronously parsing a Lottie composition from a byte stream.
 */
package ads.mediation.adapter

import com.airbnb.lottie.LottieCompositionFactory
import java.io.ByteArrayInputStream
import java.util.concurrent.Callable

// kind 0 runs the block and wraps its outcome; kind 1 reads from the stream
class ResultCallable : Callable<Any?> {
    /**
     * Only the constructors set this, so it always matches the type held in source, which the
     * casts in call rely on.
     */
    val kind: Int
    val source: Any

    constructor(factory: () -> Any?) {
        kind = 0
        source = factory
    }

    constructor(stream: ByteArrayInputStream)  {
        kind = 1
        source = stream
    }

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                return try {
                    Success((source as () -> Any?).invoke())
                } catch (e: Throwable) {
                    Failure(e)
                }
            }
            else -> {
                LottieCompositionFactory.fromJsonInputStreamSync(source as ByteArrayInputStream, null)
            }
        }
    }

}
