package app.ui.lazy;

/**
 * ActionWrapper - runs the wrapped action and returns Unit; the kind only
 * tells the call sites apart.
 */
public final class ActionWrapper implements S3.a_2 {
    public final int kind;
    public final S3.a_2 action;

    public ActionWrapper(S3.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Every branch behaves the same. Kind changes nothing, and any other value, including
        // unknown ones, just runs the action and returns Unit.
        switch (kind) {
            default:
                action.invoke();
                return F3.s_2.a;
            case 1:
                action.invoke();
                return F3.s_2.a;
            case 2:
                action.invoke();
                return F3.s_2.a;
            case 3:
                action.invoke();
                return F3.s_2.a;
        }
    }
}
