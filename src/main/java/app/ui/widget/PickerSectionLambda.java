/*
 * A recomposition entry point that calls one of two bottom sheet composables again with the
 * callbacks it captured. The variant chooses the sheet. Before each call, the stored changed bits
 * go through updateChangedFlags with bit 0 set.
 */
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

    /**
     * 0 calls VideoWidgets.ChooseVideoBottomSheet, and any other value calls
     * RecorderSheetKt.RecorderSheet.
     */
    public final int variant;
    public final Function1 onResult;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Argument order differs from field order: changedFlags holds the changed bits and variant the target sheet.
     */
    public PickerSectionLambda(Function1 onResult, Function0 onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.onResult = onResult;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (this.variant) {
            case 0:
                changed.intValue();
                // Setting bit 0 marks the call as forced, so the sheet runs its body instead of
                // skipping on unchanged arguments.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // onClick is passed before onResult here, the reverse of the constructor order.
                VideoWidgets.ChooseVideoBottomSheet(this.onClick, this.onResult, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RecorderSheetKt.RecorderSheet(this.onClick, this.onResult, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
