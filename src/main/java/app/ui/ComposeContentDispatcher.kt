/*
 * Renders the body of one of seventeen screen or activity contents inside a Compose composition.
 * It picks the branch from an integer kind fixed at construction and reads what it needs from a
 * single untyped target. Every branch follows the same order: decide whether the call can be
 * skipped, open a trace section if tracing is active, emit its content, then close the trace
 * section. Kinds 1, 2 and 7 host a screen through AppNavigator.Host, kind 8 shows a WebLayout, and
 * the rest draw a TitleBar. Each branch casts target without checking, so every kind must be
 * paired with a target of the matching class.
 */
package app.ui

import actions.CommonActions
import ai.photo.ui.AiPhotoScreen
import app.compat.ComposeBridges.BackHandler
import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.avatar.AvatarCreateScreen
import bramevik.screen.BrameVikScreen as AskBotScreen
import com.brirarix.picture.core.home.tab.me.OrderListActivity
import com.brirarix.picture.login.LoginActivity
import com.brirarix.picture.pay.wechat.WechatPaymentActivity
import com.brirarix.picture.web.KmWebActivity
import app.dress.DressScreen
import app.photo.fix.FixPhotoScreen
import app.login.ComposeLambdas
import app.login.LoginScreen
import app.login.LoginScreen2
import app.belrerix.BelreRixScreen as PhotoMotionScreen
import app.belrerix.SimpleMotionScreen
import app.compat.ComposeBridges.AppNavigator
import pay.PaymentScreen
import app.ptu.screen.PtuScreen
import app.base.BaseComposable as AppScreen
import app.bririvel.ShuZiRenScreen
import app.chooseimage.SimpleChooseImageScreen
import app.chooseimage.SimpleDemoScreen
import app.chooseimage.SimpleDemoWithListScreen
import app.vip.VipManager
import web.KmWebScreen
import app.compat.ComposeBridges.WebLayout
import app.compat.ComposeBridges.TitleBar

// Composable content bodies of several screens, selected by kind; any unknown kind shows the list demo.
class ComposeContentDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Called from the composition with the current composer and the changed bit flags. It must run
     * inside composition because it reads and writes the composer's slots and skip state, and each
     * call runs exactly one branch of the when below.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // kind is a val, so a given instance always renders the same branch; values outside 1..16,
        // including 0 and negatives, fall through to the else branch.
        when (kind) {
            1 -> {
                // This skip check is repeated in every branch. With changed = 6 the low two bits
                // are 2 (6 and 3 = 2), so if the composer is also skipping, the previous output is
                // kept and the body is not run. With changed = 0 or 1 this test never skips.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A section is recorded only when a tracer is attached; the key and label are
                    // passed through unchanged and must stay paired with the traceEventEnd call
                    // further down.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1456636912, changed, -1,
                            "com.brirarix.picture.login.LoginActivity.onCreate.<anonymous> (LoginActivity.kt:41)"
                        )
                    }
                    // The VipManager.isAttributed() choice is not remembered, so it is
                    // re-evaluated on every recomposition of this branch and a new screen object
                    // is built each time.
                    val screen: AppScreen = if (VipManager.isAttributed()) LoginScreen2() else LoginScreen()
                    // A null target or one that is not a LoginActivity makes this cast throw
                    // before anything is emitted.
                    val activity = target as LoginActivity
                    // Hosts the chosen screen and passes, as the content argument, a lambda
                    // obtained from rememberComposableLambda over ComposeLambdas for the activity;
                    // kinds 2 and 7 pass null in that position.
                    AppNavigator.Host(
                        screen, null, null, null,
                        rememberComposableLambda(84253785, true, ComposeLambdas(activity, 0), composer, 54),
                        composer, 24576, 14
                    )
                    // Closes the section opened above and is skipped when no tracer is attached,
                    // matching the start call.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Kind 2 hosts the payment screen and also hands a back callback, kept across
            // recompositions, to BackHandler.
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            610698279, changed, -1,
                            "com.brirarix.picture.pay.wechat.WechatPaymentActivity.onCreate.<anonymous> (WechatPaymentActivity.kt:104)"
                        )
                    }
                    // The replace group scopes the remembered back callback so the slot read below
                    // belongs to this branch. startReplaceGroup and endReplaceGroup must stay
                    // balanced, or the composer's group structure no longer matches between
                    // compositions.
                    composer.startReplaceGroup(2135809009)
                    val activity = target as WechatPaymentActivity
                    // changedInstance compares the activity by reference against the value stored
                    // in the previous composition, so a different activity object invalidates the
                    // cached callback even if it would compare equal.
                    val changedInstance = composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    // On first composition rememberedValue returns Composer.Empty, so the callback
                    // is created then. It is rebuilt whenever the activity instance changes;
                    // otherwise the same object is reused, so BackHandler does not receive a new
                    // lambda on each pass.
                    if (changedInstance || remembered == Composer.Empty) {
                        remembered = CommonActions(activity, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    // The unchecked cast relies on the slot holding the CommonActions stored
                    // above, which is then used as a no-argument callback.
                    val onBack = remembered as () -> Unit
                    // The group ends before BackHandler and Host are called, so only the remember
                    // slot lives inside it.
                    composer.endReplaceGroup()
                    // The remembered callback goes to BackHandler, which is emitted before the
                    // hosted screen in this branch.
                    BackHandler(false, onBack, composer, 0, 1)
                    // Hosts PaymentScreen(1) with null for the content argument.
                    AppNavigator.Host(PaymentScreen(1), null, null, null, null, composer, 0, 30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Kind 3 draws only a title bar for the order list activity, reusing the
            // remembered-callback pattern of kind 2.
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1880682776, changed, -1,
                            "com.brirarix.picture.core.home.tab.me.OrderListActivity.onCreate.<anonymous>.<anonymous> (OrderListActivity.kt:75)"
                        )
                    }
                    // Uses its own replace group, keyed separately from kind 2, around the
                    // remembered callback.
                    composer.startReplaceGroup(-292924390)
                    val activity = target as OrderListActivity
                    // Unlike kind 2, changed compares with equals rather than by reference, so an
                    // activity equal to the stored one keeps the old callback.
                    val activityChanged = composer.changed(activity)
                    var remembered = composer.rememberedValue()
                    // The callback is created on first composition, when the slot holds
                    // Composer.Empty, or after the activity changed; otherwise it is reused.
                    if (activityChanged || remembered == Composer.Empty) {
                        remembered = CommonActions(activity, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // This is the only branch with a fixed title, and it passes the remembered
                    // callback as the second TitleBar argument where the screen branches pass
                    // null.
                    TitleBar.Content("订单列表", onBack, null, composer, 6, 4)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            476975708, changed, -1,
                            "com.brirarix.picture.core.page.ai.photo.AiPhotoScreen.AiContent.<anonymous> (AiPhotoScreen.kt:78)"
                        )
                    }
                    // From here on, the screen branches draw only a TitleBar whose title is read
                    // from a property of the target at each composition, with null for the other
                    // two arguments. A null or mismatched target makes the cast throw.
                    TitleBar.Content((target as AiPhotoScreen).type.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1826932473, changed, -1,
                            "com.brirarix.picture.core.page.avatar.AvatarCreateScreen.KmContent.<anonymous> (AvatarCreateScreen.kt:35)"
                        )
                    }
                    TitleBar.Content((target as AvatarCreateScreen).entrySource.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            6 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1851450991, changed, -1,
                            "com.brirarix.picture.core.page.bot.AskBotScreen.KmContent.<anonymous> (AskBotScreen.kt:37)"
                        )
                    }
                    TitleBar.Content((target as AskBotScreen).bot.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            7 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1558261399, changed, -1,
                            "com.brirarix.picture.web.KmWebActivity.onCreate.<anonymous> (KmWebActivity.kt:31)"
                        )
                    }
                    // pageTitle and url are read from the activity at each composition, and a new
                    // KmWebScreen is built from them, so changed values are picked up only when
                    // this branch recomposes.
                    val activity = target as KmWebActivity
                    AppNavigator.Host(
                        KmWebScreen(activity.pageTitle, activity.url),
                        null, null, null, null, composer, 0, 30
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            8 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1661841940, changed, -1,
                            "com.brirarix.picture.web.KmWebScreen.KmContent.<anonymous>.<anonymous> (KmWebScreen.kt:46)"
                        )
                    }
                    // Passes the url of the KmWebScreen target straight to WebLayout.Content; this
                    // branch shows no title bar.
                    WebLayout.Content((target as KmWebScreen).url, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            9 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -474574131, changed, -1,
                            "com.brirarix.picture.core.page.dress.DressScreen.KmContent.<anonymous> (DressScreen.kt:43)"
                        )
                    }
                    TitleBar.Content((target as DressScreen).host.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            10 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1087013472, changed, -1,
                            "com.brirarix.picture.core.page.fix.FixPhotoScreen.FixContent.<anonymous> (FixPhotoScreen.kt:50)"
                        )
                    }
                    TitleBar.Content((target as FixPhotoScreen).uiState.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            11 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -18977876, changed, -1,
                            "com.brirarix.picture.core.page.motion.PhotoMotionScreen.KmContent.<anonymous> (PhotoMotionScreen.kt:50)"
                        )
                    }
                    TitleBar.Content((target as PhotoMotionScreen).item.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            12 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -543303530, changed, -1,
                            "com.brirarix.picture.core.page.motion.SimpleMotionScreen.KmContent.<anonymous> (SimpleMotionScreen.kt:39)"
                        )
                    }
                    TitleBar.Content((target as SimpleMotionScreen).taskType.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            13 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -63356199, changed, -1,
                            "com.brirarix.picture.core.page.ps.PtuScreen.KmContent.<anonymous> (PtuScreen.kt:58)"
                        )
                    }
                    TitleBar.Content((target as PtuScreen).host.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            14 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1590988040, changed, -1,
                            "com.brirarix.picture.core.page.shuziren.ShuZiRenScreen.KmContent.<anonymous> (ShuZiRenScreen.kt:35)"
                        )
                    }
                    TitleBar.Content((target as ShuZiRenScreen).viewModel.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            15 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            483739176, changed, -1,
                            "com.brirarix.picture.core.page.simple.SimpleChooseImageScreen.KmContent.<anonymous> (SimpleChooseImageScreen.kt:44)"
                        )
                    }
                    // The title is viewModel.title unless that expression is null, which happens
                    // at least when viewModel is null. In that case templateItem.name is used, and
                    // orEmpty turns a null name into an empty string; for example, a null
                    // viewModel and a null name give an empty title.
                    TitleBar.Content((target as SimpleChooseImageScreen).let { it.viewModel?.title ?: it.templateItem.name.orEmpty() }, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            16 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1485795072, changed, -1,
                            "com.brirarix.picture.core.page.simple.SimpleDemoScreen.KmContent.<anonymous> (SimpleDemoScreen.kt:43)"
                        )
                    }
                    TitleBar.Content((target as SimpleDemoScreen).template.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // The else branch also catches any kind outside 1..16. An unexpected kind paired
                // with a target that is not a SimpleDemoWithListScreen therefore fails at the cast
                // below instead of rendering nothing.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1506805037, changed, -1,
                            "com.brirarix.picture.core.page.simple.SimpleDemoWithListScreen.KmContent.<anonymous> (SimpleDemoWithListScreen.kt:59)"
                        )
                    }
                    // The title is read from itemType of the target, using the same skip, trace
                    // and title-bar order as the other screen branches.
                    TitleBar.Content((target as SimpleDemoWithListScreen).itemType.title, null, null, composer, 0, 6)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
