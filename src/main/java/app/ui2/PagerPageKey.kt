package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.base.BaseComposable
import app.compat.MediaBridges

/**
 * Lambda whose behaviour is selected by [kind]; [target] is the captured value. Called with no
 * argument it is a pager's page count: the size of the [target] list (kind 0). Called with a
 * composer and its changed flags it draws [target] (kind 1: a composable lambda; else a screen).
 * Kotlinx-coroutines' flow-context check that R8 merged in is kept in PagerPageKeyLibraryCopies.kt.
 */
class PagerPageKey(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Int {

    override fun invoke(): Int = (target as List<*>).size

    operator fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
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
            MediaBridges.KmContent(target as BaseComposable, composer, 0)
        }
        return Unit
    }
}
