/*
 * Flips one boolean state of the chat view model when invoked: kind 0 toggles the state from
 * getListOfsSelectR1, and any other kind toggles the one from getListOfsSelectNetwork.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import com.brirarix.picture.core.home.tab.chat.ChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatToggleAction implements Function0 {
    public final int _kind;
    public final ChatViewModel viewModel;

    public ChatToggleAction(ChatViewModel viewModel, int kind) {
        this._kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this._kind) {
            case 0: {
                MutableState state0 = this.viewModel.getListOfsSelectR1();
                // The stored value must be a non-null Boolean or unboxing throws; false becomes
                // true, and two calls in a row restore the starting value.
                state0.setValue(!((Boolean) state0.getValue()));
                return Unit.INSTANCE;
            }
            default: {
                MutableState state1 = this.viewModel.getListOfsSelectNetwork();
                state1.setValue(!((Boolean) state1.getValue()));
                return Unit.INSTANCE;
            }
        }
    }
}
