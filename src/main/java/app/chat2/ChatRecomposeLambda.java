/*
 * Captures the arguments of ChatTab.ChatEditor, namely a boolean, a MutableState and two
 * callbacks, and replays them through that composable whenever Compose invokes it with a composer.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ChatRecomposeLambda implements Function2 {
    public final ChatTab owner;
    public final boolean _arg1;
    public final MutableState arg2;
    public final Function1 arg3;
    public final Function0 arg4;
    public final int changedFlags;

    public ChatRecomposeLambda(ChatTab owner, boolean arg1, MutableState arg2, Function1 arg3, Function0 arg4, int changedFlags) {
        this.owner = owner;
        this._arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting bit 0 forces the editor to run instead of skipping; the stored MutableState is
        // passed as the same object each time, so edits made through it persist across replays.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.owner.ChatEditor(this._arg1, this.arg2, this.arg3, this.arg4, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
