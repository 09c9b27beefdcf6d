/*
 * Holds text layout settings in public mutable fields; its hash mixes font name, text, text size,
 * gravity, max lines, line height and width, and leaves out bold, color, shadow, alpha and both
 * points.
 */
package app.cache2;

import view.MeMenuType;

import android.graphics.PointF;

public final class TextLayoutKey {
    public String fontName;
    public float textSize;
    public boolean bold;
    public int gravity;
    public int maxLines;
    public String text;

    public int width;

    @Override
    public final int hashCode() {
        // fontName must be non-null here; textSize is added as a float and the sum truncated to
        // int, so sizes differing only in the fraction can hash alike.
        int result = (int) (androidx.compose.foundation.c.e(fontName.hashCode() * 31, 31, text) + textSize) * 31;
        result = (MeMenuType.hashOf(gravity) + result) * 31 + maxLines;
        long bits = Float.floatToRawIntBits(lineHeight);
        return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + width;
    }

    public int color;
    public float lineHeight;
    public float shadowRadius;
    public float alpha;
    public PointF startPoint;
    public PointF endPoint;
}
