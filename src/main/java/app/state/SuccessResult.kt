package app.state

import android.graphics.drawable.Drawable

import app.memory.MemoryCacheKey
import app.source.DataSource

/**
 * A representation of a successful [ImageRequest].
 *
 * @param drawable The output drawable.
 * @param request The request that was executed.
 * @param dataSource The data source that the image was loaded from.
 * @param memoryCacheKey The memory cache key of the output image, if any.
 * @param diskCacheKey The disk cache key of the output image, if any.
 * @param isSampled Indicates that the image is sampled.
 * @param isPlaceholderCached Indicates whether the placeholder is cached.
 */
data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageRequestResult()
