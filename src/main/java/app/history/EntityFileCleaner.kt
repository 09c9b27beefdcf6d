/*
 * Removes one history entity: its database row first, then its origin, result and preview files
 * and the cached template image named after its id.
 */
package app.history

import history.BottomSheetState
import picture.util.AppDatabaseProvider
import picture.util.PictureUtils
import java.io.File

class EntityFileCleaner(
    private val entity: BottomSheetState,
) {
    suspend fun clean() {
        AppDatabaseProvider.database().wordDao().delete(entity)
        try {
            File(entity.originPath()).delete()
            File(entity.filePath()).delete()
            File(entity.previewPath()).delete()
            // File.delete reports a missing file by returning false, so the catch only guards
            // against thrown errors.
            File(PictureUtils.getPictureCachePath("template_${entity.id}.jpg")).delete()
        } catch (e: Exception) {
            // 文件删除失败时忽略
        }
    }
}
