/*
 * Zero-argument click handler that forwards a fixed value, picked by mode, to a one-argument
 * callback.
 */
package app.vip.buy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoolCallbackAction implements Function0 {
    public final int mode;
    public final Function1 callback;

    /**
     * The callback is an untyped Function1, so it must accept what its mode sends: an Integer in
     * modes 1 and 2, and Boolean.TRUE in every other mode.
     */
    public BoolCallbackAction(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Modes 1 and 2 pass an index, all others pass true
        switch (this.mode) {
            case 0:
                {
                    this.callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The callback receives Integer 0 here and Integer 1 in mode 2. Any mode
                    // outside 0 to 6 falls to default and sends TRUE like modes 0 and 3 to 6.
                    Integer index = 0;
                    this.callback.invoke(index);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Integer index = 1;
                    this.callback.invoke(index);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    this.callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    this.callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    this.callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.callback.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
        }
    }
}
