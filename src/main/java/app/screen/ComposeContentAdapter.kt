/*
 * Routes a Composer call to one of six composable targets chosen by kind, casting target, first
 * and second to the types each case needs. p1 must be the Composer, and flags carries the caller's
 * changed bits, adjusted per case before passing on. Every case returns Unit.
 */
package app.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import app.lifecycle.ScreenLifecycleProvider
import app.navigation.ChatSession
import app.base.BaseComposable
import app.ui.MathUtils
import app.ui.ScreenComposables

internal class ComposeContentAdapter(
    private val flags: Int,
    private val kind: Int,
    private val target: Any,
    private val first: Any,
    private val second: Any
) : Function2<Any, Any, Any?> {
    /**
     * For a ChatSession, kind is fixed at 4 and the lambda is stored as first, the key as second:
     * the reverse of parameter order, which case 4 undoes.
     */
    constructor(
        target: app.navigation.ChatSession,
        value: String,
        lambda: ComposableLambda,
        changed: Int
    ) : this(changed, 4, target, lambda, value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any): Any? {
        // Cases 0 through 3 pass changed or 1, setting the lowest bit; flags 6 becomes 7.
        val changed = flags
        val composer = p1 as Composer
        // A kind outside 0 to 4 falls to the else case, which calls target as a four-argument
        // composable after the same right shift by 3, with mask 896 and extra bits 72.
        when (kind) {
            0 -> (target as AndroidScreenLifecycleOwner).b(
                first as ComposableLambda,
                second as ComposableLambda,
                composer,
                changed or 1
            )

            1 -> MathUtils.ItemsContent(
                target as List<*>,
                first as ComposableLambda,
                second as ComposableLambda,
                composer,
                changed or 1
            )

            2 -> (target as ScreenLifecycleProvider).ProvideContent(
                first as ComposableLambda,
                second as ComposableLambda,
                composer,
                changed or 1
            )

            3 -> ScreenComposables.ScreenWithActions(
                target as app.ui.BaseComposable,
                first as () -> Unit,
                second as () -> Unit,
                composer,
                changed or 1
            )

            // Shift right by 3, mask 112, add 512: flags 1008 shifts to 126, masks to 112, and
            // gives 624.
            4 -> (target as app.navigation.ChatSession).stateHolder.SaveableStateProvider(
                second as String,
                first as ComposableLambda,
                composer,
                changed shr 3 and 112 or 512
            )

            else -> (target as Function4<AnimatedContentScope, BaseComposable, Composer, Int, Any?>).invoke(
                first as AnimatedContentScope,
                second as app.ui.BaseComposable,
                composer,
                changed shr 3 and 896 or 72
            )
        }
        return Unit
    }
}
