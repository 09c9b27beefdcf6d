/*
 * Wraps one of two view-model actions on a chat entry as a no-argument callback; kind 0 passes
 * action 0 to handleAction.
 */
package app.bririvel;

import app.navigation.ChatSession;

import com.brirarix.picture.core.page.shuziren.KouBoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KouBoActionRunnable implements Function0 {
    public final int kind;
    public final KouBoViewModel viewModel;
    public final ChatSession entry;

    public KouBoActionRunnable(KouBoViewModel viewModel, ChatSession entry, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.handleAction(this.entry, 0);
                return Unit.INSTANCE;
            // Every kind other than 0 sends action 1, not only kind 1; for example, kind 5 also
            // sends 1.
            default:
                this.viewModel.handleAction(this.entry, 1);
                return Unit.INSTANCE;
        }
    }
}
