/*
 * Opens the system visual media picker, limited to videos, through the result launcher passed in.
 * The picked result is delivered to that launcher's own callback, not to this class.
 */
package app.ui.widget;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickVideoAction implements Function0 {

    public final ManagedActivityResultLauncher videoLauncher;

    public PickVideoAction(ManagedActivityResultLauncher managedActivityResultLauncher) {
        this.videoLauncher = managedActivityResultLauncher;
    }

    @Override // functions.ComposeNodeFactory
    public final Object invoke() {
        // A new request is built on each call and restricted to videos by the VideoOnly media
        // type.
        PickVisualMediaRequest pickVisualMediaRequestPickVisualMediaRequest = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE);
        this.videoLauncher.launch(pickVisualMediaRequestPickVisualMediaRequest);
        return Unit.INSTANCE;
    }
}
