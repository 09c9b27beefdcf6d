/*
 * Supplies one of three values derived from the view model, chosen by kind: playback progress, the
 * count of extra items, or the count of templates.
 */
package app.bririvel;

import androidx.compose.runtime.State;

import com.brirarix.picture.core.page.shuziren.BririVelViewModel;

import kotlin.jvm.functions.Function0;

public final class BririVelStats implements Function0 {
    public final int kind;
    public final BririVelViewModel viewModel;

    public BririVelStats(BririVelViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Playback progress as position / duration, 0 while the duration is unknown.
                State state = this.viewModel.duration;
                if (((java.lang.Number) state.getValue()).longValue() <= 0) {
                    return 0.0f;
                }
                java.lang.Number value = (java.lang.Number) this.viewModel.currentTime.getValue();
                java.lang.Number value2 = (java.lang.Number) state.getValue();
                // Example: currentTime 50 and duration 200 give 50 / 200.0f = 0.25f. Dividing the
                // long by a float keeps the fraction.
                return Float.valueOf(value.longValue() / value2.floatValue());
            }
            case 1:
                return this.viewModel.extraItems.size();
            // Any kind other than 0 or 1, such as 2, falls through to the template count.
            default:
                return this.viewModel.templates.size();
        }
    }
}
