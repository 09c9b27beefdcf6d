package app.compat;

import androidx.compose.runtime.Composer;
import app.media.MatisseUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bridges (see ComposeBridges) from the decompiled restart lambdas (app/ui/HistoryPagerUpdate,
 * app/ui/HeaderItemHost) to the picker's top bar composables in app/ui/TopBarLayouts.kt; listed in
 * left-out.txt until that file builds.
 */
public final class TopBarBridges {
    private TopBarBridges() {
    }

    public static final class TopBarLayouts {
        private TopBarLayouts() {
        }

        public static void TopBar(MatisseUiState viewState, Composer composer, int changed) {
            app.ui.TopBarLayouts.INSTANCE.TopBar(viewState, composer, changed);
        }

        public static void BucketDropdownMenu(MatisseUiState viewState, boolean expanded, Function0<Unit> onDismissRequest,
                                              Composer composer, int changed) {
            app.ui.TopBarLayouts.INSTANCE.BucketDropdownMenu(viewState, expanded, onDismissRequest, composer, changed);
        }
    }
}
