/*
 * Re-invokes the ImageChooseAndPreview overload that takes a content scale and an onClick action,
 * without clip, size or onSelect. It passes the values captured on the first call, in the
 * (Composer, Int) shape of a recompose scope's update lambda.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScaledImageInvoker implements Function2 {
    public final Modifier outerModifier;
    public final Modifier innerModifier;
    public final int index;
    public final State imageState;
    public final float alpha;
    public final ContentScale contentScale;
    /**
     * A no-argument action, unlike the Function1 onSelect of the overload ImageContentInvoker
     * calls.
     */
    public final Function0 onClick;
    public final int changedFlags;

    public ScaledImageInvoker(Modifier outerModifier, Modifier innerModifier, int index, State imageState, float alpha, ContentScale contentScale, Function0 onClick, int changedFlags) {
        this.outerModifier = outerModifier;
        this.innerModifier = innerModifier;
        this.index = index;
        this.imageState = imageState;
        this.alpha = alpha;
        this.contentScale = contentScale;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Setting bit 0 marks the call as forced. For example, stored flags of 0 become 1 before
        // updateChangedFlags runs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The seven stored values go back in order, followed by the composer and the updated
        // flags.
        KmWidgetKt.ImageChooseAndPreview(this.outerModifier, this.innerModifier, this.index, this.imageState, this.alpha, this.contentScale, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
