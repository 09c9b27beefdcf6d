/*
 * Stand-in for Matisse (io.github.leavesczy:matisse), which is not served. It sits with the app
 * sources, not under stubs/, because it works on the project's own copies of Matisse's types
 * (mediapicker.MatisseLauncherFactory, MediaResource, ImageEngine, MediaFilter) and its media
 * loader (app.media.MediaSelectionLoader). A small picker, not a copy of the library.
 */
package github.leavesczy.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.internal.MatisseActivity
import mediapicker.MatisseLauncherFactory
import mediapicker.MediaResource

/** Opens the media picker with a [MatisseLauncherFactory]; answers the picked media, or null when cancelled. */
class MatisseContract : ActivityResultContract<MatisseLauncherFactory, List<MediaResource>?>() {

    override fun createIntent(context: Context, input: MatisseLauncherFactory): Intent =
        Intent(context, MatisseActivity::class.java).putExtra(MatisseActivity.EXTRA_CONFIG, input)

    override fun parseResult(resultCode: Int, intent: Intent?): List<MediaResource>? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            IntentCompat.getParcelableArrayListExtra(intent, MatisseActivity.EXTRA_RESULT, MediaResource::class.java)
        } else {
            null
        }
}
