/*
 * Dimension holding a strictly positive pixel count. Equality compares px, and the hash and string
 * are taken directly from it; for example, px 120 hashes to 120 and prints "120".
 */
package app.size;

import app.dimension.Dimension;

public final class PixelSize extends Dimension {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
        // Zero or negative throws IllegalArgumentException, so no constructed instance holds px <=
        // 0.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof PixelSize) && this.px == ((PixelSize) obj).px);
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
