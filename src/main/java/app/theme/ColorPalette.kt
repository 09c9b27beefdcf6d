package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The app's colours, read as [Color] by the Kotlin screens. The tone values are those of
 * ColorPalette.java (the decompiled class, whose fields are raw packed longs that Kotlin callers
 * cannot use as colours); the named roles below are each assigned one of these tones. The screens
 * draw light text on near-black (their own literals: white text, 0xFF2A2A2A and 0xFF303030 cards,
 * 0xFF010001 fills), so the roles follow that: background tone 13, text tone 05, accent tone 16.
 *
 * Java callers cannot name a getter of a [Color] property (its JVM name is mangled); the members
 * Java reads carry @JvmStatic and a plain getter name, e.g. `ColorPalette.getTextColor()`.
 */
object ColorPalette {
    // Material template colours: ColorPalette.java creates these first, without keeping them.
    val purple80 = Color(0xFFD0BCFF)
    val purpleGrey80 = Color(0xFFCCC2DC)
    val pink80 = Color(0xFFEFB8C8)
    val purple40 = Color(0xFF6650A4)
    val purpleGrey40 = Color(0xFF625B71)

    val paletteTone01 = Color(0xFF7D5260)
    val paletteTone02 = Color(0xFFFF7575)
    @JvmStatic @get:JvmName("getPaletteTone03")
    val paletteTone03 = Color(0x26676767)
    @JvmStatic @get:JvmName("getPaletteTone04")
    val paletteTone04 = Color(0xFF5A9181)
    @JvmStatic @get:JvmName("getPaletteTone05")
    val paletteTone05 = Color(0xFFFBFCE8)
    val paletteTone06 = Color(0xFF909090)
    val paletteTone07 = Color(0xFF555555)
    val paletteTone08 = Color(0xFF905832)
    val paletteTone09 = Color(0xFFF5DB93)
    val paletteTone10 = Color(0xFFF33600)
    val paletteTone11 = Color(0xFF3D3D3D)
    val paletteTone12 = Color(0xFFC5C5C5)
    val paletteTone13 = Color(0xFF010001)
    /** Always equal to [paletteTone13]. */
    @JvmStatic @get:JvmName("getPaletteTone14")
    val paletteTone14 = paletteTone13
    val paletteTone15 = Color(0xFF232323)
    val paletteTone16 = Color(0xFF75FF5D)
    val paletteTone17 = Color(0x80FBFCE8)
    /** Always equal to [paletteTone16]. */
    val paletteTone18 = paletteTone16
    val paletteTone19 = Color(0xFFDBAB8B)
    val paletteTone20 = Color(0xFF3A9C08)
    val paletteTone21 = Color(0xFFFCECED)
    val paletteTone22 = Color(0xFF617EFC)
    val paletteTone23 = Color(0xFFF9DEA4)
    /** Always equal to [paletteTone08]. */
    val paletteTone24 = paletteTone08
    val paletteTone25 = Color(0x664D6BFE)
    val paletteTone26 = Color(0xFF4CAEFF)
    val paletteTone27 = Color(0xFF494949)

    // ---- Material colour scheme roles (AppTheme's lightColorScheme) ----
    val primary = purple40
    val onPrimary = Color.White
    val secondary = purpleGrey40
    val tertiary = paletteTone01
    val error = paletteTone10

    // ---- Backgrounds and surfaces ----
    @JvmStatic @get:JvmName("getBackground")
    val background = paletteTone13
    val backgroundColor = background
    @JvmStatic @get:JvmName("getPageBackground")
    val pageBackground = background
    val screenBackground = background
    val paletteBackground = background
    val surface = paletteTone15
    val colorSurface = surface
    val surfaceVariant = paletteTone11
    val cardBackground = paletteTone15
    val cardColor = cardBackground
    val containerColor = cardBackground
    val TileBackground = cardBackground
    val sheetBackground = paletteTone15
    val bottomBarBackground = paletteTone13
    val bubbleSurface = paletteTone15
    val promptBackground = paletteTone15
    val ChipBackground = paletteTone15
    val thinkingBackground = paletteTone15
    val overlay = paletteTone13
    val buttonBackground = paletteTone16
    val buttonColor = buttonBackground

    // ---- Text ----
    @JvmStatic @get:JvmName("getTextColor")
    val textColor = paletteTone05
    val textPrimary = textColor
    @get:JvmName("getTextPrimaryCapital")
    val TextPrimary = textColor
    val colorText = textColor
    val Text = textColor
    val titleText = textColor
    val titleColor = textColor
    val contentColor = textColor
    val checkedTextColor = textColor
    val selectedTextColor = textColor
    val sendText = textColor
    val ChipText = textColor
    val thinkingContent = paletteTone06
    val textSecondary = paletteTone17
    @get:JvmName("getTextSecondaryCapital")
    val TextSecondary = textSecondary
    val secondaryText = textSecondary
    val secondaryTextColor = textSecondary
    val unselectedTextColor = textSecondary
    val TextGrey = textSecondary
    val cancelText = textSecondary
    val muted = textSecondary
    val textTertiary = paletteTone06
    val textHint = paletteTone06
    val hint = textHint
    val hintText = textHint
    val buttonText = paletteTone13
    val buttonTextColor = buttonText
    val textOnButton = buttonText
    val agreeText = buttonText
    val bannerText = paletteTone08
    val priceColor = paletteTone10
    val countDownDigit = paletteTone10

    // ---- Accents, links, borders ----
    val accent = paletteTone16
    val colorAccent = accent
    val Green = accent
    val textAccent = accent
    val thinkingAccent = accent
    val thinkingColor = paletteTone06
    val progressColor = accent
    val cursor = accent
    val iconTint = paletteTone06
    val link = accent
    val linkText = link
    @JvmStatic @get:JvmName("getLinkColor")
    val linkColor = link
    val borderColor = paletteTone11
    val colorBorder = borderColor
    val border = borderColor

    // ---- Brushes ----
    val pinkGradient: Brush get() = PinkGradientHolder.pinkGradient
}
