/*
 * Replays one of several composables, chosen by kind, with the stored owner, value, argument and
 * changed flags. The first constructor fixes kind 1 for a HomeItem owner; the other two take kind
 * explicitly and differ in parameter order, and only the last can store a non-function argument
 * such as the TextStyle or String that kind 4 and the default branch need.
 */
package app.chat2;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.brirarix.picture.core.data.home.HomeItem;
import com.brirarix.picture.vip.data.UserVipInfo;

import creativetab.CreativeComponents;

import buy.BuyScreenKt;

import app.guide.GuideScreenKt;

import app.bririvel.KouBoScreenKt;

import app.ui.widget.KmWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ChatContentLambda implements Function2 {

    /**
     * For kind 4 this is passed unchanged as the final argument of AnimText instead of serving as
     * the changed flags.
     */
    public final int _changedFlags;
    public final Object _owner;
    /**
     * Holds an int argument for most kinds, but kind 4 uses it as the changed flags.
     */
    public final int _value;
    /**
     * Cast to Function1 for kinds 0 to 3, to TextStyle for kind 4 and to String otherwise, so the
     * constructor used must match the kind.
     */
    public final Object arg;
    public final int kind;

    public ChatContentLambda(int value, HomeItem owner, Function1 arg, int changedFlags) {
        this.kind = 1;
        this._value = value;
        this._owner = owner;
        this.arg = arg;
        this._changedFlags = changedFlags;
    }

    public ChatContentLambda(Object owner, int value, Function1 arg, int changedFlags, int kind) {
        this.kind = kind;
        this._owner = owner;
        this._value = value;
        this.arg = arg;
        this._changedFlags = changedFlags;
    }

    public ChatContentLambda(Object owner, Object arg, int value, int changedFlags, int kind) {
        this.kind = kind;
        this._owner = owner;
        this.arg = arg;
        this._value = value;
        this._changedFlags = changedFlags;
    }

    // kind selects which composable is recomposed with the stored arguments.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        switch (this.kind) {
            case 0: {
                // OR-ing bit 0 marks the restarted call as forced, so the composable runs its body
                // instead of skipping.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this._changedFlags | 1);
                ((ChatTab) this._owner).HeaderTabs(this._value, (Function1) this.arg, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this._changedFlags | 1);
                CreativeComponents.TopItem(this._value, (HomeItem) this._owner, (Function1) this.arg, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this._changedFlags | 1);
                KmWidgetKt.FunctionTab((ArrayList) this._owner, this._value, (Function1) this.arg, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this._changedFlags | 1);
                BuyScreenKt.vipPriceList((UserVipInfo) this._owner, this._value, (Function1) this.arg, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                // Here the roles swap: _value, not _changedFlags, carries the changed word, e.g.
                // _value 4 becomes 5 before the update.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this._value | 1);
                GuideScreenKt.AnimText((String) this._owner, (TextStyle) this.arg, composer, updatedChangedFlags, this._changedFlags);
                return Unit.INSTANCE;
            }
            // Every kind outside 0 to 4 lands here and expects a ColumnScopeInstance owner and a
            // String argument.
            default: {
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this._changedFlags | 1);
                KouBoScreenKt.ExpItem((ColumnScopeInstance) this._owner, (String) this.arg, this._value, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
