/*
 * Handles an image pick by either opening the crop screen for the picked image or passing its uri
 * straight to a fallback. The variant decides the result shape: 0 takes a single Uri, and any
 * other value takes a list of picked media, of which only the first item is used. When a crop
 * launcher is present, PickerConfigFactory turns the stored width and height into the crop aspect
 * ratio. The crop screen then opens with custom enter and exit animations.
 */
package app.ui.widget;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

import java.util.List;

import kotlin.Unit;
import com.canhub.cropper.CropImageContractOptions;
import kotlin.jvm.functions.Function1;
import mediapicker.MediaResource;
import app.util2.ToastUtil;

// Handles a picked image: opens the crop screen if a launcher is given, else passes the uri on.
// variant: 0 receives a single Uri, any other variant a list of picked media.
public final class ImagePickCallback implements Function1 {

    public final int variant;
    public final ManagedActivityResultLauncher launcher;
    /**
     * Passed to PickerConfigFactory as the x side of the aspect ratio. A value of -1 on either
     * side leaves the ratio free.
     */
    public final int width;
    public final int height;
    public final Context context;
    /**
     * Called with the uri only when the launcher is null. When a launcher is present, this
     * callback is not used at all.
     */
    public final Function1 fallback;

    public ImagePickCallback(ManagedActivityResultLauncher launcher, int width, int height, Context context, Function1 fallback, int variant) {
        this.variant = variant;
        this.launcher = launcher;
        this.width = width;
        this.height = height;
        this.context = context;
        this.fallback = fallback;
    }

    @Override // functions.ComposeFunction1
    public final Object invoke(Object picked) {
        switch (this.variant) {
            case 0:
                Uri uri = (Uri) picked;
                // A null uri means nothing came back. A toast is shown, and neither the launcher
                // nor the fallback runs.
                if (uri == null) {
                    ToastUtil.show("\u672a\u83b7\u53d6\u5230\u7167\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                } else {
                    ManagedActivityResultLauncher resultLauncher = this.launcher;
                    if (resultLauncher != null) {
                        resultLauncher.launch(new CropImageContractOptions(uri, PickerConfigFactory.buildConfig(this.width, this.height)), ActivityOptionsCompat.makeCustomAnimation(this.context, com.brirarix.picture.R.anim.picker_slide_in_right, com.brirarix.picture.R.anim.picker_zoom_out));
                    } else {
                        this.fallback.invoke(uri);
                    }
                }
                return Unit.INSTANCE;
            default:
                List list = (List) picked;
                // Null and empty lists are treated the same way, with the same toast as the
                // single-uri branch.
                if (list == null || list.isEmpty()) {
                    ToastUtil.show("\u672a\u83b7\u53d6\u5230\u7167\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                } else {
                    // Only the first picked item counts; any further items in the list are
                    // ignored.
                    Uri firstUri = ((MediaResource) list.get(0)).getUri();
                    ManagedActivityResultLauncher resultLauncher2 = this.launcher;
                    if (resultLauncher2 != null) {
                        resultLauncher2.launch(new CropImageContractOptions(firstUri, PickerConfigFactory.buildConfig(this.width, this.height)), ActivityOptionsCompat.makeCustomAnimation(this.context, com.brirarix.picture.R.anim.picker_slide_in_right, com.brirarix.picture.R.anim.picker_zoom_out));
                    } else {
                        this.fallback.invoke(firstUri);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
