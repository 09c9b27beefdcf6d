/*
 * Handles a video pick by passing the picked uri to a delegate, or by showing a toast when nothing
 * came back. The variant decides the result shape: 0 takes a single Uri, and any other value takes
 * a list of picked media whose first item is used.
 */
package app.ui.widget;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mediapicker.MediaResource;
import app.util2.ToastUtil;

// Passes a picked video's uri on.
// variant: 0 receives a single Uri, any other variant a list of picked media.
public final class VideoPickCallback implements Function1 {

    public final int variant;
    public final Function1 delegate;

    public VideoPickCallback(Function1 delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override // functions.ComposeFunction1
    public final Object invoke(Object picked) {
        switch (this.variant) {
            case 0:
                Uri uri = (Uri) picked;
                // Null means no video was chosen, so the delegate is not called.
                if (uri == null) {
                    ToastUtil.show("\u672a\u83b7\u53d6\u5230\u89c6\u9891\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                } else {
                    this.delegate.invoke(uri);
                }
                return Unit.INSTANCE;
            default:
                List list = (List) picked;
                // Null and empty lists are treated the same way and show the same toast as the
                // single-uri branch.
                if (list == null || list.isEmpty()) {
                    ToastUtil.show("\u672a\u83b7\u53d6\u5230\u89c6\u9891\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                } else {
                    // Any items after the first are ignored.
                    Uri firstUri = ((MediaResource) list.get(0)).getUri();
                    this.delegate.invoke(firstUri);
                }
                return Unit.INSTANCE;
        }
    }
}
