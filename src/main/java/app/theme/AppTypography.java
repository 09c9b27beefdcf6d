package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

import app.compat.JavaCalls;

public abstract class AppTypography {
    public static final Typography typography;

    static {
        SystemFontFamily systemFontFamily;
        FontWeight normal;
        systemFontFamily = FontFamily.Companion.getDefault();
        normal = FontWeight.Companion.getNormal();
        // Only bodyLarge is given: 16sp system default font, normal weight,
        // 0.5sp letter spacing and 24sp line height. Every other style keeps the Material 3
        // default.
        typography = JavaCalls.typography(JavaCalls.textStyle(TextUnitKt.getSp(16), normal, systemFontFamily, TextUnitKt.getSp(0.5d), TextUnitKt.getSp(24)));
    }
}
