/*
 * SizeResolver that returns DstSize.ORIGINAL directly, without reading the continuation. All
 * instances are equal and share one hash code, so any of them can stand in for another as a key.
 */
package app.size;

import app.imageloader.ImageLoadContinuation;

public final class OriginalSizeResolver implements SizeResolver {

    @Override
    public final Object resolveSize(ImageLoadContinuation imageLoadContinuation) {
        return DstSize.ORIGINAL;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof OriginalSizeResolver) && DstSize.ORIGINAL.equals(DstSize.ORIGINAL));
    }

    @Override
    public final int hashCode() {
        return DstSize.ORIGINAL.hashCode();
    }
}
