package app.compat;

import androidx.compose.runtime.Composer;

/**
 * Bridges like {@link ComposeBridges} for the media-picker and pager dispatchers (app/ui2/PagerPageKey,
 * app/ui/HistoryPagerUpdate): a composable called in its compiled form, {@code (..., Composer, int changed)},
 * from a plain invoke() body.
 */
public final class MediaBridges {
    private MediaBridges() {
    }

    /** A screen's content: {@code BaseComposable.KmContent()}. */
    public static void KmContent(app.base.BaseComposable screen, Composer composer, int changed) {
        screen.KmContent(composer, changed);
    }
}
