/*
 * Opens the system visual media picker, limited to images, through the result launcher passed in.
 * The picked result is delivered to that launcher's own callback, not to this class.
 */
package app.ui.widget;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickImageAction implements Function0 {

    public final ManagedActivityResultLauncher imageLauncher;

    public PickImageAction(ManagedActivityResultLauncher managedActivityResultLauncher) {
        this.imageLauncher = managedActivityResultLauncher;
    }

    @Override // functions.ComposeNodeFactory
    public final Object invoke() {
        // A new request is built on each call and restricted to images by the ImageOnly media
        // type.
        PickVisualMediaRequest pickVisualMediaRequestPickVisualMediaRequest = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        this.imageLauncher.launch(pickVisualMediaRequestPickVisualMediaRequest);
        return Unit.INSTANCE;
    }
}
