/* Part of the Matisse stand-in (see github/leavesczy/matisse/MatisseContract.kt). */
package github.leavesczy.matisse.internal

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.PreviewComposables
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import mediapicker.MatisseLauncherFactory
import mediapicker.MediaResource

/**
 * The picker page: a grid of the device's media (drawn by the launch's [mediapicker.ImageEngine]);
 * a tap picks or unpicks, "确定" answers the picks to the caller, back answers nothing.
 */
class MatisseActivity : ComponentActivity() {

    private val config: MatisseLauncherFactory by lazy {
        IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, MatisseLauncherFactory::class.java)
            ?: throw IllegalArgumentException("MatisseActivity needs a MatisseLauncherFactory")
    }

    private val viewModel: MatisseViewModel by viewModels {
        viewModelFactory { initializer { MatisseViewModel(application, config) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The project's own picker page over this stand-in's view model: a tap on a cell or its
        // badge picks or unpicks the item, "确定" answers the picks. The stand-in offers no capture.
        setContent {
            PreviewComposables.MatisseScreen(
                model = viewModel,
                callback = {},
                otherCallback = { onSure(viewModel.selected.toList()) },
                invoker = viewModel::onMediaClick,
            )
        }
    }

    /** Answers [picked] to the caller and closes. */
    fun onSure(picked: List<MediaResource>) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_RESULT, ArrayList(picked)))
        finish()
    }

    companion object {
        const val EXTRA_CONFIG = "matisse"
        const val EXTRA_RESULT = "matisse_result"
    }
}
