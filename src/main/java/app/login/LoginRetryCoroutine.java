/*
 * Arity-three suspend lambda used for two unrelated callbacks, chosen by kind. invoke builds a
 * fresh instance bound to the given continuation, runs invokeSuspend at once with Unit, and
 * returns Unit. kind 0 works on a LoginViewModel: it clears requesting, so the code button in
 * LoginClickAction2 can launch again, and sets hintFlow to a retry prompt. kind 1 sets a
 * MutableState to true.
 */
package app.login;

import androidx.compose.foundation.gestures.PressGestureScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import com.brirarix.picture.login.LoginViewModel;

import picture.util.MiscUtils;
import app.chat2.ChatTab;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class LoginRetryCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    /**
     * A LoginViewModel for kind 0 or a MutableState for kind 1; invokeSuspend casts it to match,
     * so a mismatched pairing throws ClassCastException.
     */
    public final Object target;

    public LoginRetryCoroutine(Object target, Continuation continuation, int kind) {
        // Arity 3 matches the three arguments of Function3.invoke, the last of which is the
        // completion continuation.
        super(3, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object receiverArg, Object valueArg, Object completionArg) {
        Continuation continuation = (Continuation) completionArg;
        switch (this.kind) {
            case 0:
                // A new instance per call keeps each run tied to its own continuation, instead of
                // reusing this template object.
                LoginRetryCoroutine loginRetryCoroutine = new LoginRetryCoroutine((LoginViewModel) this.target, continuation, 0);
                Unit unit = Unit.INSTANCE;
                loginRetryCoroutine.invokeSuspend(unit);
                return unit;
            default:
                PressGestureScope pressGestureScope = (PressGestureScope) receiverArg;
                Offset offset = (Offset) valueArg;
                LoginRetryCoroutine loginRetryCoroutine2 = new LoginRetryCoroutine((MutableState) this.target, continuation, 1);
                Unit unit2 = Unit.INSTANCE;
                loginRetryCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The result is passed to MiscUtils.throwIfFailure before any state change.
                MiscUtils.throwIfFailure(result);
                LoginViewModel loginViewModel = (LoginViewModel) target;
                loginViewModel.requesting = false;
                // The hint text is a Chinese prompt saying the fetch failed and asking the user to
                // tap to retry.
                loginViewModel.hintFlow.setValue("获取失败，点击重试");
                return unit;
            default:
                MiscUtils.throwIfFailure(result);
                ChatTab chatTab = ChatTab.INSTANCE;
                ((MutableState) target).setValue(Boolean.TRUE);
                return unit;
        }
    }
}
