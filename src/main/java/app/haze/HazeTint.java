/*
 * Immutable pair of a color and a blend mode with value equality. The one-argument constructor
 * fills in source-over blending, and DEFAULT combines that with the unspecified color.
 */
package app.haze;

import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Color;

import app.compat.JavaCalls;

public final class HazeTint {

    public static final HazeTint DEFAULT = new HazeTint(JavaCalls.unspecifiedColor());

    public final long color;
    public final int blendMode;

    public HazeTint(long color) {
        this(color, JavaCalls.srcOverBlendMode());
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
        // Colors are compared as raw long values; two tints are equal only if both the color and
        // the blend mode match.
        if (this.color != otherColor) {
            return false;
        }
        return this.blendMode == hazeTint.blendMode;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 × hash(color) + hash(blendMode), so tints that are equal always hash equally.
        int hash = Long.hashCode(this.color) * 31;
        return Integer.hashCode(this.blendMode) + hash;
    }

    @Override
    public final String toString() {
        return "HazeTint(color=" + JavaCalls.colorString(this.color) + ", blendMode=" + this.blendMode + ")";
    }
}
