/*
 * Re-invokes the ImageChooseAndPreview overload that takes clip, width, height and an onSelect
 * callback, passing the values captured on the first call. It has the (Composer, Int) shape a
 * recompose scope uses to restart that composable.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageContentInvoker implements Function2 {
    public final Modifier outerModifier;
    public final Modifier innerModifier;
    public final int index;
    public final State imageState;
    public final float alpha;
    public final boolean clip;
    public final int width;
    public final int height;
    public final ContentScale contentScale;
    public final Function1 onSelect;
    public final int changedFlags;
    /**
     * otherFlags is passed through unchanged, unlike changedFlags, which gets bit 0 set and goes
     * through updateChangedFlags on every call.
     */
    public final int otherFlags;

    public ImageContentInvoker(Modifier outerModifier, Modifier innerModifier, int index, State imageState, float alpha, boolean clip, int width, int height, ContentScale contentScale, Function1 onSelect, int changedFlags, int otherFlags) {
        this.outerModifier = outerModifier;
        this.innerModifier = innerModifier;
        this.index = index;
        this.imageState = imageState;
        this.alpha = alpha;
        this.clip = clip;
        this.width = width;
        this.height = height;
        this.contentScale = contentScale;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.otherFlags = otherFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Setting bit 0 marks the restart as forced before updateChangedFlags adjusts the other
        // bits. For example, 4 becomes 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The ten stored values go back in their original order, followed by the composer, the
        // updated flags and otherFlags.
        KmWidgetKt.ImageChooseAndPreview(this.outerModifier, this.innerModifier, this.index, this.imageState, this.alpha, this.clip, this.width, this.height, this.contentScale, this.onSelect, composer, flags, this.otherFlags);
        return Unit.INSTANCE;
    }
}
