/*
 * Maps each SwitchedType ordinal to a 1-based case number so a switch can branch on
 * array[ordinal()]. Ordinals 0 to 3 become cases 1 to 4; for example, ordinal 2 reads 3. A slot
 * left at 0 matches no case.
 */
package app.me.settings;

import model.SwitchedType;
import support.EnumCompanion;

// Ordinal-to-case table for switches over SwitchedType
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$model$SwitchedType;

    static {
        int[] array = new int[SwitchedType.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class loading.
        try {
            EnumCompanion companion = SwitchedType.Companion;
            array[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            EnumCompanion companion = SwitchedType.Companion;
            array[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            EnumCompanion companion = SwitchedType.Companion;
            array[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            EnumCompanion companion = SwitchedType.Companion;
            array[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$model$SwitchedType = array;
    }
}
