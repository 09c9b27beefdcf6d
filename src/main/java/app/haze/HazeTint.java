package app.haze;

import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Color;

import app.compat.JavaCalls;

/**
 * Tint colour plus blend mode. Both fields take part in equality.
 */
public final class HazeTint {

    /**
     * An unspecified colour with SrcOver blending.
     */
    public static final HazeTint DEFAULT = new HazeTint(JavaCalls.unspecifiedColor());

    public final long color;
    public final int blendMode;

    public HazeTint(long color) {
        // Blend mode defaults to SrcOver.
        this(color, BlendMode.Companion.getSrcOver_0nO6VwU());
    }

    public HazeTint(long color, int blendMode) {
        this.color = color;
        this.blendMode = blendMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HazeTint)) {
            return false;
        }
        HazeTint hazeTint = (HazeTint) obj;
        long otherColor = hazeTint.color;
        // Packed colour values are compared by value.
        if (!Color.equals_impl0(this.color, otherColor)) {
            return false;
        }
        return BlendMode.equals_impl0(this.blendMode, hazeTint.blendMode);
    }

    @Override
    public final int hashCode() {
        // hash(color) * 31 + hash(blendMode), consistent with equals.
        int hash = Color.hashCode_impl(this.color) * 31;
        return BlendMode.hashCode_impl(this.blendMode) + hash;
    }

    @Override
    public final String toString() {
        return "HazeTint(color=" + Color.toString_impl(this.color) + ", blendMode=" + BlendMode.toString_impl(this.blendMode) + ")";
    }
}
