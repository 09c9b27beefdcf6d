package app.ptu.screen

import androidx.compose.foundation.lazy.LazyListScope
import app.bririvel.ComposableLambdaSingletons

/**
 * The list of the talking-photo page (图片说话, BririVelContent): the template pager, then the
 * speaking part (text or recorded voice). [kind] 1 is the one the page uses.
 */
class PtuGridLayout(private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { with(ComposableLambdaSingletons.bririVelLambda1) { invoke() } }
        scope.item { with(ComposableLambdaSingletons.bririVelLambda2) { invoke() } }
    }
}
