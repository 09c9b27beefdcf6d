package app.ui.widget;

import app.compat.JavaCalls;

import androidx.compose.ui.graphics.ColorKt;

import app.theme.ColorPalette;
import com.canhub.cropper.CropImageOptions;

// Builds the crop options; sizes below 1 are clamped to 1.
public abstract class PickerConfigFactory {

    /**
     * Example: (-1, 300) gives the flag false and sizes 1 and 300, while (0, 0) gives the flag
     * true and sizes 1 by 1.
     */
    public static final CropImageOptions buildConfig(int i, int i2) {
        int colorLongValue = JavaCalls.toArgb(ColorPalette.getPaletteTone03());
        int colorLongValue2 = JavaCalls.toArgb(ColorPalette.getPaletteTone04());
        // One tone fills six of the color slots.
        long jLongValue = ColorPalette.getPaletteTone05();
        int colorLongValue3 = JavaCalls.toArgb(jLongValue);
        int colorLongValue4 = JavaCalls.toArgb(jLongValue);
        int colorLongValue5 = JavaCalls.toArgb(jLongValue);
        int colorLongValue6 = JavaCalls.toArgb(jLongValue);
        int colorLongValue7 = JavaCalls.toArgb(jLongValue);
        int colorLongValue8 = JavaCalls.toArgb(jLongValue);
        boolean z = i != -1 && i2 != -1;
        // All arguments are positional, so their order must match the CropImageOptions constructor.
        return new CropImageOptions(null, null, 0.0f, 0.0f, 0.0f, null, null, false, false, false, false, false, false, 0, 0.0f, z, i < 1 ? 1 : i, i2 < 1 ? 1 : i2, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0, 0, 0, 0, 0, 0, 0, 0, colorLongValue7, Integer.valueOf(colorLongValue8), false, false, "\u7ee7\u7eed", 0.0f, colorLongValue6, null, colorLongValue2, Integer.valueOf(colorLongValue), Integer.valueOf(colorLongValue3), Integer.valueOf(colorLongValue4), Integer.valueOf(colorLongValue5), -1835012, -1082130625, 0);
    }
}
