/*
 * Adapts stored content to a Composer call by kind. Kinds 0 and 1 run a ComposableLambda with the
 * changed bits taken from flags shifted right by 3 or by 6 and masked to 14. Other kinds pass the
 * owner and flags or 1 to a static helper of AndroidScreenLifecycleOwner.
 */
package app.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner

internal class ComposeLambdaWrapper(
    private val content: Any,
    private val flags: Int,
    private val kind: Int
) : Function2<Any, Any, Any?> {
    override fun invoke(p1: Any, p2: Any): Any? = when (kind) {
        0 -> {
            val callback = content as ComposableLambda
            val composer = p1 as Composer
            // Flags 112 shift to 14 and keep 14 here.
            callback.invoke(composer, flags shr 3 and 14)
            Unit
        }

        1 -> {
            val callback = content as ComposableLambda
            val composer = p1 as Composer
            // With flags 112, shifting by 6 leaves 1, which the mask turns into 0.
            callback.invoke(composer, flags shr 6 and 14)
            Unit
        }

        else -> {
            val callback = content as AndroidScreenLifecycleOwner
            val composer = p1 as Composer
            AndroidScreenLifecycleOwner.c(callback, composer, flags or 1)
            Unit
        }
    }
}
