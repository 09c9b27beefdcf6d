package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

// Restart lambdas for the picker bottom sheets.
// variant: 0=VideoWidgets.chooseVideoBottomSheet, 1=RecorderSheetKt.RecorderSheet
public final class PickerSectionLambda implements Function2 {

    public final int variant;
    public final Function1 onResult;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Argument order differs from field order: i holds the changed bits and i2 the target sheet.
     */
    public PickerSectionLambda(Function1 composeFunction1, Function0 composeNodeFactory, int i, int i2) {
        this.variant = i2;
        this.onResult = composeFunction1;
        this.onClick = composeNodeFactory;
        this.changedFlags = i;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Any variant other than 0 restarts RecorderSheet.
        switch (i) {
            case 0:
                num.intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 composeFunction1 = this.onResult;
                // onClick goes first and onResult second, the same order both sheets take them.
                // The force bit is set so the restart recomposes.
                VideoWidgets.ChooseVideoBottomSheet(this.onClick, composeFunction1, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 composeFunction12 = this.onResult;
                RecorderSheetKt.RecorderSheet(this.onClick, composeFunction12, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
