/*
 * Static forwarders that pass the Composer and changed flags through unchanged, either to a
 * composable that is a member of a screen object or to a top-level function.
 */
package app.compat;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

/**
 * Bridges like {@link ComposeBridges} for the restart lambdas R8 merged into app/ui/HistoryPagerUpdate:
 * each recomposes one screen part in its compiled form, {@code (..., Composer, int changed)}.
 */
public final class HistoryPagerBridges {
    private HistoryPagerBridges() {
    }

    /** The chat tab's body inside [padding]. */
    public static void ChatTabContent(app.chat2.ChatTab tab, PaddingValues padding, Composer composer, int changed) {
        // The tab, page and screen objects in these member calls must be non-null, or the call
        // throws before anything is composed.
        tab.Content(padding, composer, changed);
    }

    public static void showResultLoadingView(history.BottomSheetState sheetState, Composer composer, int changed) {
        // The trailing 0 is a defaults mask with no bit set, so sheetState is used exactly as
        // given.
        app.ui.component.LoadingComponents.showResultLoadingView(sheetState, composer, changed, 0);
    }

    public static void HistoryPager(PagerState pagerState, Composer composer, int changed) {
        app.me.settings.MeTabKt.HistoryPager(pagerState, composer, changed);
    }

    public static void AiContent(ai.video.demo.AiVideoPage page, Composer composer, int changed) {
        page.AiContent(composer, changed);
    }

    public static void BuyContent(Object state, Composer composer, int changed) {
        // state arrives as Object and is cast here; anything other than a BuyScreen throws
        // ClassCastException.
        buy.BuyScreenKt.BuyContent((buy.BuyScreen) state, composer, changed);
    }

    public static void ScreenContent(cafe.adriel.voyager.core.screen.Screen screen, Composer composer, int changed) {
        // This works for any voyager Screen and dispatches to that screen's own Content.
        screen.Content(composer, changed);
    }

    public static void LifeChildPage(app.life.LifeScreen screen, Composer composer, int changed) {
        screen.childPage(composer, changed);
    }
}
