/*
 * Starts a result launcher with a media picker input captured at construction. Both branches of
 * invoke make the same call, so the variant value has no effect on behavior.
 */
package app.ui.widget;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mediapicker.MatisseLauncherFactory;

// Launches the captured launcher with its captured input; both variants do the same.
public final class LauncherAction implements Function0 {

    public final int variant;
    public final ManagedActivityResultLauncher launcher;
    public final MatisseLauncherFactory input;

    /**
     * The third argument is stored as the variant. The launcher and the input are kept as given
     * and reused on every invocation.
     */
    public LauncherAction(ManagedActivityResultLauncher managedActivityResultLauncher, MatisseLauncherFactory matisseLauncherFactory, int i) {
        this.variant = i;
        this.launcher = managedActivityResultLauncher;
        this.input = matisseLauncherFactory;
    }

    @Override // functions.ComposeNodeFactory
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.launcher.launch(this.input);
                return Unit.INSTANCE;
            default:
                this.launcher.launch(this.input);
                return Unit.INSTANCE;
        }
    }
}
