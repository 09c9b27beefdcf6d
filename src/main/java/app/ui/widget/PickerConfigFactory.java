/*
 * Builds the crop screen options from a requested aspect ratio and colors them from the app
 * palette. Tone 03 colors the toolbar and tone 04 the activity background. Tone 05 is used for
 * every title, back button, tint, label and menu color, each converted to an ARGB int.
 */
package app.ui.widget;

import app.compat.JavaCalls;

import androidx.compose.ui.graphics.ColorKt;

import app.theme.ColorPalette;
import com.canhub.cropper.CropImageOptions;

// Builds the crop options; sizes below 1 are clamped to 1.
public abstract class PickerConfigFactory {

    public static final CropImageOptions buildConfig(int aspectRatioX, int aspectRatioY) {
        int toolbarColor = JavaCalls.toArgb(ColorPalette.getPaletteTone03());
        int backgroundColor = JavaCalls.toArgb(ColorPalette.getPaletteTone04());
        long tone05 = ColorPalette.getPaletteTone05();
        int toolbarTitleColor = JavaCalls.toArgb(tone05);
        int toolbarBackButtonColor = JavaCalls.toArgb(tone05);
        int toolbarTintColor = JavaCalls.toArgb(tone05);
        int labelTextColor = JavaCalls.toArgb(tone05);
        int menuIconColor = JavaCalls.toArgb(tone05);
        int menuTextColor = JavaCalls.toArgb(tone05);
        // The ratio is locked only when neither side is -1. buildConfig(3, 4) locks a 3:4 ratio,
        // while buildConfig(-1, -1) leaves cropping free.
        boolean fixAspectRatio = aspectRatioX != -1 && aspectRatioY != -1;
        // The other options keep the cropper's defaults.
        CropImageOptions options = new CropImageOptions();
        options.fixAspectRatio = fixAspectRatio;
        // Values below 1 become 1. So buildConfig(0, 5) locks a 1:5 ratio, and the free case
        // stores 1:1.
        options.aspectRatioX = aspectRatioX < 1 ? 1 : aspectRatioX;
        options.aspectRatioY = aspectRatioY < 1 ? 1 : aspectRatioY;
        options.activityMenuIconColor = menuIconColor;
        // The menu text and toolbar fields take boxed Integers, while the menu icon, label and
        // background fields take plain ints.
        options.activityMenuTextColor = Integer.valueOf(menuTextColor);
        options.cropMenuCropButtonTitle = "\u7ee7\u7eed";
        options.cropperLabelTextColor = labelTextColor;
        options.activityBackgroundColor = backgroundColor;
        options.toolbarColor = Integer.valueOf(toolbarColor);
        options.toolbarTitleColor = Integer.valueOf(toolbarTitleColor);
        options.toolbarBackButtonColor = Integer.valueOf(toolbarBackButtonColor);
        options.toolbarTintColor = Integer.valueOf(toolbarTintColor);
        return options;
    }
}
