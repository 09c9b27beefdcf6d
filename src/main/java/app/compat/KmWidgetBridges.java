/*
 * Static forwarders from Object-typed lambdas to KmWidget's composables: each one casts the lambda
 * to the Function type its composable expects and passes the Composer and flags on unchanged.
 */
package app.compat;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * As {@link ComposeBridges}, for the composables of app/ui/widget/KmWidget.kt: the dispatchers
 * (ContentLambda, DispatchingComposable, ComposeSwitchLambda) call them with an explicit Composer.
 * Apart from ComposeBridges so that it builds only once KmWidget.kt does.
 */
@SuppressWarnings("unchecked")
public final class KmWidgetBridges {
    private KmWidgetBridges() {
    }

    public static void ChooseImageAndCreateButton(app.task.TaskType item, String buttonText, int position, int size, Object onClick,
                                                  Composer composer, int changed) {
        // The cast is unchecked because generics are erased, so a Function2 with other argument
        // types gets through here and fails only when the button invokes it.
        app.ui.widget.KmWidgetKt.ChooseImageAndCreateButton(item, buttonText, position, size,
                (Function2<android.net.Uri, app.task.TaskCreateCallback, Unit>) onClick, composer, changed);
    }

    public static void TagChoose(List<String> list, int selectedIndex, PaddingValues values, Object onTagClick,
                                 Composer composer, int changed, int defaults) {
        // defaults is forwarded as received, so the caller's bits decide which of TagChoose's
        // parameters fall back to their default values.
        app.ui.widget.KmWidgetKt.TagChoose(list, selectedIndex, values, (Function1<String, Unit>) onTagClick, composer, changed, defaults);
    }

    public static void ImageSizeRatioChoose(app.image.ImageSource selectedSize, Object onImageSizeChoose, Composer composer, int changed) {
        // This is the same erased cast as above, here to a Function1 of ImageSource.
        app.ui.widget.KmWidgetKt.ImageSizeRatioChoose(selectedSize, (Function1<app.image.ImageSource, Unit>) onImageSizeChoose, composer, changed);
    }
}
