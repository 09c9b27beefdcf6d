package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {
    public static final Typography typography;

    static {
        SystemFontFamily systemFontFamily;
        FontWeight normal;
        systemFontFamily = FontFamily.Companion.getDefault();
        normal = FontWeight.Companion.getNormal();
        // Only the tenth argument, bodyLarge, is given: 16sp system default font, normal weight,
        // 0.5sp letter spacing and 24sp line height. Every other style keeps the Material 3
        // default.
        typography = new Typography(null, null, null, null, null, null, null, null, null, new TextStyle(0L, TextUnitKt.getSp(16), normal, null, null, systemFontFamily, null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null), null, null, null, null, null, 32255, null);
    }
}
