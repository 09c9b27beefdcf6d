package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.navigation.e
import app.navigation.f

// kind 0: navigator content with back handling; kind 1: recomposition of the transition content
class ScreenContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Kind 0 uses every field; kind 1 stores its kotlin.jvm.functions.Function3 in content and its Modifier in modifier,
     * which invoke casts back.
     */
    val kind: Int
    val navigator: e
    val changedFlags: Int
    val param: Any
    val modifier: Any
    val content: Function<*>

    constructor(
        navigator: e,
        param: q5.p,
        modifier: Modifier,
        content: kotlin.jvm.functions.Function3<*, *, *, *>,
        flags: Int) : super(2) {
        kind = 1
        this.navigator = navigator
        this.param = param
        this.modifier = modifier
        this.content = content
        changedFlags = flags
    }

    constructor(
        param: f,
        navigator: e,
        content: kotlin.jvm.functions.Function1<*, *>,
        flags: Int,
        modifier: Function3<*, *, *, *>) : super(2) {
        kind = 0
        this.param = param
        this.navigator = navigator
        // The two last arguments are stored crosswise: the kotlin.jvm.functions.Function1 goes into modifier and the
        // Function3 into content.
        this.modifier = content
        changedFlags = flags
        this.content = modifier
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, index: Int) {
        if (kind == 0) {
            // Skips only when the change bits under mask 11 equal 2 and the composer allows
            // skipping; otherwise the body runs.
            if (index and 11 != 2 || !composer.skipping) {
                composer.startReplaceableGroup(1185192617)
                val disposableController = (param as f).b
                // Back handling is installed only when the f's b is true.
                if (disposableController) {
                    x.d.c(navigator, composer, 8)
                }
                composer.endReplaceableGroup()
                // Shifts the held flags so the bits under 112 line up with the callee's parameter
                // slot, then sets bit 8.
                B0.f.a(navigator, modifier as kotlin.jvm.functions.Function1<*, *>, composer, changedFlags shr 3 and 112 or 8)
                (content as Function3<Any?, Any?, Any?, Any?>)(navigator, composer, changedFlags shr 9 and 112 or 8)
                return
            }
            composer.skipToGroupEnd()
        } else {
            // Setting bit 0 makes the callee run its body instead of skipping.
            val updatedFlags = changedFlags or 1
            z.c.a(
                navigator,
                param as q5.p,
                modifier as Modifier,
                content as kotlin.jvm.functions.Function3<*, *, *, *>,
                composer,
                updatedFlags)
        }
    }
}
