package app.compat;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import app.media.PageViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import mediapicker.ImageEngine;
import mediapicker.MediaResource;

/**
 * Bridges like {@link ComposeBridges} for the picker preview's composables in app/ui/PagerOverlays.kt,
 * called in their compiled form from the decompiled dispatchers (DispatchingComposable, TabBodyLambda,
 * PagerContentLambda, ComposeSlotLambda) through {@code app.ui.PagerOverlays}.
 */
public final class PagerOverlaysBridges {
    private PagerOverlaysBridges() {
    }

    /** The preview's bottom bar: back text, the current page's badge, the confirm action. */
    public static void BottomBar(BoxScope scope, int limit, PageViewState pager, int current, Function0<Unit> onPreview,
                                 Composer composer, int changed) {
        app.ui.PagerOverlaysKt.BottomBar(scope, limit, pager, current, onPreview, composer, changed);
    }

    /** One preview page: the media drawn by the engine, with a play button on a video. */
    public static void PagerPage(PagerState pagerState, int page, ImageEngine imageEngine, MediaResource item,
                                 Function1<MediaResource, Unit> callbacks, Composer composer, int changed) {
        app.ui.PagerOverlaysKt.PagerPage(pagerState, page, imageEngine, item, callbacks, composer, changed);
    }

    /** A picker cell's picture ({@code PreviewComposables.MediaThumbnail}): the item drawn by the engine, a play icon on a video. */
    public static void MediaThumbnail(BoxScope scope, MediaResource item, ImageEngine engine, Composer composer, int changed) {
        app.ui.PreviewComposables.INSTANCE.MediaThumbnail(scope, item, engine, composer, changed);
    }
}
