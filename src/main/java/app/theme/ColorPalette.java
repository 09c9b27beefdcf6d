/*
 * Builds the app's colour constants once, when the class loads, in the packed long form that
 * Compose uses for Color. Each ColorKt.Color call reads its number as 0xAARRGGBB. Of the 27 named
 * tones, three are copies of other tones.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long paletteTone01;
    public static final long paletteTone02;
    public static final long paletteTone03;
    public static final long paletteTone04;
    public static final long paletteTone05;
    public static final long paletteTone06;
    public static final long paletteTone07;
    public static final long paletteTone08;
    public static final long paletteTone09;
    public static final long paletteTone10;
    public static final long paletteTone11;
    public static final long paletteTone12;
    public static final long paletteTone13;
    public static final long paletteTone14;
    public static final long paletteTone15;
    public static final long paletteTone16;
    public static final long paletteTone17;
    public static final long paletteTone18;
    public static final long paletteTone19;
    public static final long paletteTone20;
    public static final long paletteTone21;
    public static final long paletteTone22;
    public static final long paletteTone23;
    public static final long paletteTone24;
    public static final long paletteTone25;
    public static final long paletteTone26;
    public static final long paletteTone27;

    static {
        // Assignments run in this block's order, not in field-number order. A tone that copies
        // another must come after its source, because Java rejects reading a static final before
        // it is assigned.
        ColorKt.Color(4291869951L);
        ColorKt.Color(4291609308L);
        ColorKt.Color(4293900488L);
        ColorKt.Color(4284895396L);
        ColorKt.Color(4284636017L);
        paletteTone01 = ColorKt.Color(4286403168L);
        paletteTone02 = ColorKt.Color(4294931829L);
        ColorKt.Color(4293682221L);
        paletteTone23 = ColorKt.Color(4294565540L);
        paletteTone19 = ColorKt.Color(4292586379L);
        ColorKt.Color(4294506744L);
        // Without an L suffix, the Int overload of ColorKt.Color is called; it expects the same
        // ARGB layout as the Long overload.
        paletteTone03 = ColorKt.Color(644310887);
        ColorKt.Color(4294375419L);
        paletteTone13 = ColorKt.Color(4278255617L);
        ColorKt.Color(4287593037L);
        ColorKt.Color(4293976794L);
        paletteTone04 = ColorKt.Color(4284125569L);
        ColorKt.Color(4284780362L);
        ColorKt.Color(4287584586L);
        ColorKt.Color(4294834409L);
        paletteTone05 = ColorKt.Color(4294704360L);
        paletteTone06 = ColorKt.Color(4287664272L);
        paletteTone08 = ColorKt.Color(4287649842L);
        paletteTone09 = ColorKt.Color(4294302611L);
        paletteTone07 = ColorKt.Color(4283782485L);
        paletteTone10 = ColorKt.Color(4294129152L);
        paletteTone11 = ColorKt.Color(4282203453L);
        paletteTone12 = ColorKt.Color(4291151301L);
        // paletteTone14 copies paletteTone13, so a new number for paletteTone13 also changes
        // paletteTone14.
        paletteTone14 = paletteTone13;
        paletteTone15 = ColorKt.Color(4280492835L);
        paletteTone16 = ColorKt.Color(4285923165L);
        paletteTone17 = ColorKt.Color(2163997928L);
        // Likewise, paletteTone18 copies paletteTone16.
        paletteTone18 = paletteTone16;
        paletteTone20 = ColorKt.Color(4282031112L);
        paletteTone21 = ColorKt.Color(4294765805L);
        paletteTone22 = ColorKt.Color(4284579580L);
        ColorKt.Color(4292401368L);
        // paletteTone24 copies paletteTone08, which is assigned earlier in this block.
        paletteTone24 = paletteTone08;
        Color.Companion.getWhite_0d7_KjU();
        ColorKt.Color(871750547);
        // This is again the Int overload, since the number has no L suffix.
        paletteTone25 = ColorKt.Color(1716349950);
        paletteTone26 = ColorKt.Color(4283215615L);
        paletteTone27 = ColorKt.Color(4282992969L);
    }
}
