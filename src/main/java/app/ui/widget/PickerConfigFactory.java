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
        // The other options keep the cropper's defaults.
        CropImageOptions options = new CropImageOptions();
        options.fixAspectRatio = z;
        options.aspectRatioX = i < 1 ? 1 : i;
        options.aspectRatioY = i2 < 1 ? 1 : i2;
        options.activityMenuIconColor = colorLongValue7;
        options.activityMenuTextColor = Integer.valueOf(colorLongValue8);
        options.cropMenuCropButtonTitle = "\u7ee7\u7eed";
        options.cropperLabelTextColor = colorLongValue6;
        options.activityBackgroundColor = colorLongValue2;
        options.toolbarColor = Integer.valueOf(colorLongValue);
        options.toolbarTitleColor = Integer.valueOf(colorLongValue3);
        options.toolbarBackButtonColor = Integer.valueOf(colorLongValue4);
        options.toolbarTintColor = Integer.valueOf(colorLongValue5);
        return options;
    }
}
