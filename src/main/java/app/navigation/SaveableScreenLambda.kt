/*
 * Implements one composable lambda whose behavior is fixed by kind, which each of three
 * constructors sets. Kind 0 remembers a Saver keyed on four consumed values and gets a navigator
 * from rememberSaveable under the screen key. It then provides that navigator through m_2.a to a
 * ScreenContentLambda, and afterwards calls x.d.a with it. Kinds 1 and 2 hand their stored
 * arguments back to m_2.c or z.g_2.a. The six fields are untyped slots, so each branch of invoke
 * casts them back to what its constructor stored.
 */
package app.navigation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.navigation.e
import app.navigation.f
import app.navigation.m_2
import app.navigation.n
import app.navigation.p

// kind 0: navigator body; kinds 1 and 2: recomposition of the navigator and of the slide transition
class SaveableScreenLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val kind: Int
    /**
     * In kind 2 this slot holds the navigator, key holds the Modifier, disposeBehavior the z.d
     * value and navigatorState the animation spec.
     */
    val screens: Any
    val disposeBehavior: Any
    val navigatorState: Any
    val key: Any
    val content: Function<*>
    val flags: Int

    constructor(
        navigator: e,
        modifier: Modifier,
        changedFlags: z.d,
        spec: FiniteAnimationSpec<*>,
        content: kotlin.jvm.functions.Function3<*, *, *, *>,
        flags: Int) : super(2) {
        kind = 2
        this.screens = navigator
        this.key = modifier
        this.disposeBehavior = changedFlags
        this.navigatorState = spec
        this.content = content
        this.flags = flags
    }

    /**
     * This constructor takes the same parameter types as the kind 0 constructor below, in another
     * order, and that order alone picks kind 1 or kind 0.
     */
    constructor(
        screens: List<*>,
        disposeBehavior: f,
        navigatorState: kotlin.jvm.functions.Function1<*, *>,
        key: String,
        content: Function3<*, *, *, *>,
        flags: Int) : super(2) {
        kind = 1
        this.screens = screens
        this.disposeBehavior = disposeBehavior
        this.navigatorState = navigatorState
        this.key = key
        this.content = content
        this.flags = flags
    }

    constructor(
        screens: List<*>,
        key: String,
        disposeBehavior: f,
        flags: Int,
        navigatorState: kotlin.jvm.functions.Function1<*, *>,
        content: Function3<*, *, *, *>) : super(2) {
        kind = 0
        this.screens = screens
        this.key = key
        this.disposeBehavior = disposeBehavior
        this.flags = flags
        this.navigatorState = navigatorState
        this.content = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedTop: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when changedTop and 11 equals 2 and the composer allows
                // skipping; changedTop 3 gives 3 and 11 = 3, so the body runs.
                if (changedTop and 11 != 2 || !composer.skipping) {
                    val rememberKeys = arrayOfNulls<Any>(4)
                    val parentNavigator = composer.consume(m_2.a) as e
                    // Worked example: flags 0x400 gives (0x2000 and 0x380) = 0, plus (0x10 and
                    // 0x70) = 0x10, plus 0x1008, so 0x1018.
                    val rememberFlags = flags shl 3 and 0x380 or (flags shr 6 and 0x70 or 0x1008)
                    val stateHolderLocal = x.f.a
                    val screenList = screens as List<*>
                    val screenKey = key as String
                    val behavior = disposeBehavior as f
                    composer.startReplaceableGroup(-2143933045)
                    val stateHolder = composer.consume(x.f.a) as SaveableStateHolder
                    val saverProvider = composer.consume(p.a) as n
                    rememberKeys[0] = saverProvider
                    rememberKeys[1] = stateHolder
                    rememberKeys[2] = parentNavigator
                    rememberKeys[3] = behavior
                    composer.startReplaceableGroup(-3685570)
                    // Using or instead of || makes changed run for all four keys, even after one
                    // of them reports a change.
                    var anyChanged = false
                    for (input in rememberKeys) {
                        anyChanged = anyChanged or composer.changed(input)
                    }
                    var saver = composer.rememberedValue()
                    // Composer.Empty means nothing is remembered yet, so the saver is built on
                    // first composition as well as whenever any key changes.
                    if (anyChanged || saver === Composer.Empty) {
                        // Saving reads the screen list through ScreenListSaverLambda, and
                        // restoring goes through X4.e with the same key, holder, behavior and
                        // parent navigator.
                        saver = listSaver(
                            ScreenListSaverLambda.INSTANCE,
                            X4.e(screenKey, stateHolder, behavior, parentNavigator, 1))
                        composer.updateRememberedValue(saver)
                    }
                    composer.endReplaceableGroup()
                    // Only bits 0x70 of rememberFlags survive the shift and mask, so flags 0x400
                    // gives 0x1018 and then 0x80 or 0x48 = 0xC8.
                    val navigator = rememberSaveable(
                        arrayOf<Any>(),
                        saver as Saver<Any, Any>,
                        screenKey,
                        w4.c(screenList, screenKey, stateHolder, behavior, parentNavigator, 1),
                        composer,
                        rememberFlags shl 3 and 0x380 or 0x48,
                        0) as e
                    composer.endReplaceableGroup()

                    composer.startReplaceableGroup(1621646233)
                    val parent = navigator.d
                    val parentBehavior = parent?.c_3
                    // x.d.b runs when the navigator has no parent, when the parent's c_3 is null,
                    // or when that value's a is true.
                    if (parent == null || parentBehavior == null || parentBehavior.a) {
                        x.d.b(navigator, composer, 8)
                    }
                    composer.endReplaceableGroup()

                    // Providing navigator under m_2.a makes it the parentNavigator that a nested
                    // instance consumes at the start of kind 0.
                    CompositionLocalProvider(
                        arrayOf<ProvidedValue<*>>(m_2.a.provides(navigator)),
                        composableLambda(
                            composer,
                            -184665941,
                            true,
                            ScreenContentLambda(
                                behavior,
                                navigator,
                                navigatorState as kotlin.jvm.functions.Function1<*, *>,
                                flags,
                                content as Function3<*, *, *, *>)),
                        composer,
                        56)
                    x.d.a(navigator, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Both recomposition kinds set bit 1 on the stored flags before passing them on.
            1 -> m_2.c(
                screens as List<*>,
                disposeBehavior as f,
                navigatorState as kotlin.jvm.functions.Function1<*, *>,
                key as String,
                content as Function3<*, *, *, *>,
                composer,
                1 or flags)

            else -> z.g_2.a(
                screens as e,
                key as Modifier,
                disposeBehavior as z.d,
                navigatorState as FiniteAnimationSpec<*>,
                content as kotlin.jvm.functions.Function3<*, *, *, *>,
                composer,
                flags or 1)
        }
    }
}
