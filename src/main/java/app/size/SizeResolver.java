/*
 * Single-method interface that resolves an image's target size, given a load continuation.
 */
package app.size;

import app.imageloader.ImageLoadContinuation;

public interface SizeResolver {
    Object resolveSize(ImageLoadContinuation imageLoadContinuation);
}
