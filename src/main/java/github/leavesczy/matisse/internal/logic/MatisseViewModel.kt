/* Part of the Matisse stand-in (see github/leavesczy/matisse/MatisseContract.kt). */
package github.leavesczy.matisse.internal.logic

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.media.MediaSelectionLoader
import kotlinx.coroutines.launch
import mediapicker.ImageEngine
import mediapicker.MatisseLauncherFactory
import mediapicker.MediaResource

/**
 * The picker's state: the device's media that pass the launch's filter, newest first, and the
 * picked ones in the order they were picked (at most [MatisseLauncherFactory.maxSelectable]).
 */
class MatisseViewModel(application: Application, private val config: MatisseLauncherFactory) :
    AndroidViewModel(application) {

    val media = mutableStateListOf<MediaResource>()

    val selected = mutableStateListOf<MediaResource>()

    var loading by mutableStateOf(true)
        private set

    /** How many items may be picked at most. */
    val maxSelectable: Int get() = config.maxSelectable

    /** How the launch asks the media to be drawn. */
    val imageEngine: ImageEngine get() = config.imageEngine

    init {
        viewModelScope.launch {
            media.addAll(MediaSelectionLoader(application, config.mediaFilter).load().orEmpty())
            loading = false
        }
    }

    /**
     * A tap on [item]: unpicks it if picked; else picks it, replacing the pick when only one may be
     * picked, and doing nothing once the limit is reached.
     */
    fun onMediaClick(item: MediaResource) {
        when {
            item in selected -> selected.remove(item)
            config.maxSelectable <= 1 -> {
                selected.clear()
                selected.add(item)
            }
            selected.size < config.maxSelectable -> selected.add(item)
        }
    }
}
