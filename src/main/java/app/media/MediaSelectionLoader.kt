/*
 * Queries the device's external media store for files that match a MediaFilter and turns each
 * usable row into a MediaResource. load first maps the filter to a SQL selection string. On the IO
 * dispatcher it then runs the query, newest modification first, and walks the cursor row by row. A
 * row is kept only when it has a readable id, a non-blank path, a positive size and an existing
 * regular file.
 */
package app.media

import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mediapicker.ImageAndVideo
import mediapicker.ImageOnly
import mediapicker.MediaFilter
import mediapicker.MediaResource
import mediapicker.MultipleMimeType
import mediapicker.PickerOptions
import picture.util.getString
import java.io.File

internal class MediaSelectionLoader(
    private val application: Application,
    private val filter: MediaFilter,
) {

    suspend fun load(): List<MediaResource> {
        // This when is an expression, so it must cover every MediaFilter case. In the
        // ImageAndVideo string, SQL binds AND tighter than OR, so the two halves act as separate
        // image and video conditions.
        val selection = when (filter) {
            is ImageOnly -> "media_type = 1 and mime_type like 'image/%'"
            is ImageAndVideo -> {
                "media_type = 1 and mime_type like 'image/%'" +
                " or " +
                "media_type = 3 and mime_type like 'video/%'"
            }
            is MultipleMimeType -> {
                // Each mime type becomes a quoted SQL literal in the IN list
                filter.mimeTypes.joinToString(",", "mime_type in (", ")") { "'$it'" }
            }

            PickerOptions -> "media_type = 3 and mime_type like 'video/%'"
        }
        return withContext(Dispatchers.IO) {
            val projection = arrayOf(
                "_id",
                "_data",
                "_size",
                "_display_name",
                "mime_type",
                "bucket_id",
                "bucket_display_name"
            )
            val queryUri = MediaStore.Files.getContentUri("external")
            val media = mutableListOf<MediaResource>()
            try {
                // A null cursor yields no result at all; the caller falls back to an empty list
                val cursor = application.contentResolver.query(queryUri, projection, selection, null, "date_modified DESC")
                    ?: return@withContext null
                with(cursor) {
                    use {
                        while (moveToNext()) {
                            // A missing or unreadable _id falls back to Long.MAX_VALUE. The check
                            // below treats that value as a rejected row, so one bad row does not
                            // stop the scan.
                            val id = runCatching { getLong(getColumnIndexOrThrow("_id")) }
                                .onFailure { it.printStackTrace() }
                                .getOrDefault(Long.MAX_VALUE)
                            val path = getString("_data")
                            // A failed size read becomes 0, which the filter below also rejects.
                            val size = runCatching { getLong(getColumnIndexOrThrow("_size")) }
                                .onFailure { it.printStackTrace() }
                                .getOrDefault(0L)
                            // For example, a row whose size is 0, or whose _data path points at a
                            // file that has since been deleted, is skipped without any error.
                            if (id != Long.MAX_VALUE &&
                                path.isNotBlank() &&
                                size > 0L &&
                                with(File(path)) { exists() && isFile }
                            ) {
                                val name = getString("_display_name")
                                val mimeType = getString("mime_type")
                                val bucketId = getString("bucket_id")
                                val bucketDisplayName = getString("bucket_display_name")
                                // Appends the row id to the same files URI used for the query, so
                                // id 42 yields that URI ending in /42.
                                val contentUri = ContentUris.withAppendedId(queryUri, id)
                                val mediaResource = MediaResource(
                                    id, bucketId, bucketDisplayName, contentUri, path, name, mimeType
                                )
                                media.add(mediaResource)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // This list is returned even after a caught error, so a failure partway through the
            // scan gives the rows gathered up to that point.
            media
        } ?: emptyList()
    }
}
