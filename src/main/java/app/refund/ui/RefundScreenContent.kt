package app.refund.ui

import androidx.camera.camera2.internal.C_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.lazy.ComponentTask
import com.brirarix.picture.core.page.refund.RefundViewModel
import app.ui.component.LoadingComponents

class RefundScreenContent(
    val screenState: RefundScreenState,
    val viewModel: RefundViewModel,
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(innerPadding: PaddingValues, composer: Composer, state: Int) {
        var composerIndex = state
        // When the caller leaves innerPadding's change bits empty, they are worked out here: 4 for
        // changed, 2 for unchanged.
        if (state and 6 == 0) {
            composerIndex = composerIndex or if (composer.changed(innerPadding)) 4 else 2
        }

        // Skips only when innerPadding is marked unchanged, no force bit is set and the composer
        // allows skipping.
        if (composerIndex and 19 != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    498972671, composerIndex, -1, "com.brirarix.picture.core.page.refund.RefundScreen.KmContent.<anonymous> (RefundScreen.kt:58)"
                )
            }

            // Padding is applied before fillMaxSize, so the Box fills only what remains inside
            // innerPadding.
            val contentModifier = Modifier.padding(innerPadding).fillMaxSize()

            // Box node emitted by hand: measure policy, locals, key hash and modifier
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(contentModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // Checked before any node is emitted.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // Creates the Box node on first insertion and reuses the existing one on later passes.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setCompositeKeyHash = C_2.e(nodeCompanion, composer, measurePolicy, composer, currentCompositionLocalMap)
            // The key hash is written only on insertion or when it differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                C_2.y(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            // The modifier is set on every pass.
            Updater<ComposeUiNode>(composer).set(materializedModifier, nodeCompanion.SetModifier)
            val boxScope: BoxScope = BoxScopeInstance

            val resolvedState = screenState

            // Each branch has its own group key, so changing state swaps whole groups instead of
            // reusing the previous branch's slots.
            when {
                resolvedState == RefundScreenState.Loading -> {
                    composer.startReplaceGroup(1986580035)
                    customerServiceCard(composer, 0)
                    composer.endReplaceGroup()
                }

                resolvedState == RefundScreenState.Empty -> {
                    composer.startReplaceGroup(1986690240)
                    foreverInfoPage(composer, 0)
                    composer.endReplaceGroup()
                }

                resolvedState == RefundScreenState.Content -> {
                    composer.startReplaceGroup(1986806738)
                    val alignedModifier = with(boxScope) { Modifier.align(Alignment.Center) }
                    LoadingComponents.showEmptyView(alignedModifier, composer, 0, 0)
                    composer.endReplaceGroup()
                }

                resolvedState is RefundScreenError -> {
                    composer.startReplaceGroup(1987030713)
                    // The error's flag chooses between unsubscribeScreen and
                    // unsubscribeRenewalResult.
                    if (resolvedState.flag) {
                        composer.startReplaceGroup(1987071509)
                        unsubscribeScreen(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1987152078)
                        unsubscribeRenewalResult(composer, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }

                resolvedState is RefundScreenLoaded -> {
                    composer.startReplaceGroup(1987304443)
                    refundSecondConfirm(composer, 0)
                    composer.endReplaceGroup()
                }

                else -> {
                    // The group is opened and closed before throwing so group starts and ends
                    // still match.
                    composer.startReplaceGroup(202629300)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }

            composer.startReplaceGroup(202660119)
            // The callback is rebuilt only when the viewModel instance changes, and reused
            // otherwise.
            val shouldReset = composer.changedInstance(viewModel)
            val remembered = composer.rememberedValue()
            val resetLambda = if (shouldReset || remembered === Composer.Empty) {
                val newLambda = ComponentTask(viewModel, 17)
                composer.updateRememberedValue(newLambda)
                newLambda
            } else {
                remembered
            }

            composer.endReplaceGroup()
            // Emitted after the state content inside the same Box, so the dialog draws on top of
            // it.
            LoadingComponents.showCircularProgressDialog(
                viewModel.progressDialogState, null, resetLambda as Function0<*>, composer, 0, 2
            )
            // Closes the Box node started with startReusableNode; every path that emits a node
            // must reach this.
            composer.endNode()

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
