package app.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import app.compat.ComposeBridges.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.compat.ComposeBridges.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import app.matisse.ui.MatisseCallback
import app.matisse.ui.ReceiverInvoker
import app.media.PageViewState

/**
 * Scaffold body: a full-size box that holds the media pager, with the bottom bar laid over it.
 */
class TabBodyLambda(
    val pagerState: PagerState,
    val tabData: PageViewState,
    val header: MatisseCallback,
    val tabs: List<*>,
    val selection: ReceiverInvoker
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        val innerPadding = arg0 as PaddingValues
        val composer = arg1 as Composer
        val changed = (arg2 as Number).toInt()
        var changed2 = changed
        // If the caller gave no change info for innerPadding, it is compared here. 4 is merged in
        // if it changed and 2 if it is the same.
        if (changed and 14 == 0) {
            changed2 = changed or if (composer.changed(innerPadding)) 4 else 2
        }
        // 参数未变化且可跳过时直接跳过本组
        if (changed2 and 91 != 18 || !composer.skipping) {
            val modifier = Modifier.fillMaxSize().padding(innerPadding)
            val rememberBox = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            // Creating a UI node needs an applier, and invalidApplier fails at once when there is
            // none.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The first composition creates the node and recomposition reuses it.
            // startReusableNode must be matched by the endNode below.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val w = Updater<ComposeUiNode>(composer)
            w.set(rememberBox, ComposeUiNode.SetMeasurePolicy)
            w.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The composite key hash is written only on insert or when it differs from the
            // remembered one, so the node is not updated on every pass.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            w.set(materialized, ComposeUiNode.SetModifier)
            val boxScope = BoxScopeInstance
            // Padding the bottom by barHeight keeps the pages clear of the bottom bar drawn after
            // the pager.
            val modifier2 = Modifier.fillMaxSize().navigationBarsPadding().padding(bottom = PagerOverlays.barHeight)
            // With kind 0, PagerContentLambda renders a MatissePage for each page.
            HorizontalPager(
                pagerState,
                modifier2,
                null,
                null,
                0,
                Dp(0f),
                Alignment.CenterVertically,
                null,
                false,
                false,
                PagerTabLayoutKey(tabs, 0),
                null,
                null,
                rememberComposableLambda(
                    1103816267,
                    true,
                    PagerContentLambda(pagerState, tabData, tabs, selection, 0),
                    composer,
                    54
                ),
                composer,
                1769472,
                3072,
                7068
            )
            // The bar is drawn after the pager, so it sits on top inside the box. Reading
            // currentPage here recomposes this body on every page change.
            PagerOverlays.BottomBar(
                boxScope,
                tabData.bottomBarState,
                tabData,
                pagerState.currentPage,
                header,
                composer,
                6
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
