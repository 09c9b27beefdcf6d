/* Part of the Matisse stand-in (see github/leavesczy/matisse/MatisseContract.kt). */
package github.leavesczy.matisse.internal

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import github.leavesczy.matisse.R
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import mediapicker.ImageEngine
import mediapicker.MatisseLauncherFactory
import mediapicker.MediaResource

/**
 * The picker page: a grid of the device's media (drawn by the launch's [ImageEngine]); a tap picks
 * or unpicks, "确定" answers the picks to the caller, "取消" or back answers nothing.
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
        setContent {
            MatissePage(viewModel, config.imageEngine, onCancel = ::finish, onSure = ::onSure)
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

@Composable
private fun MatissePage(
    viewModel: MatisseViewModel,
    imageEngine: ImageEngine,
    onCancel: () -> Unit,
    onSure: (List<MediaResource>) -> Unit,
) {
    val picked = viewModel.selected
    Column(Modifier.fillMaxSize().background(Color.White).systemBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("取消", Modifier.clickable(onClick = onCancel), fontSize = 16.sp)
            Spacer(Modifier.weight(1f))
            Text("最近项目", fontSize = 17.sp)
            Spacer(Modifier.weight(1f))
            Text(
                "确定(${picked.size})",
                Modifier.clickable(enabled = picked.isNotEmpty()) { onSure(picked.toList()) },
                color = if (picked.isNotEmpty()) Color(0xFF0096FF) else Color.Gray,
                fontSize = 16.sp,
            )
        }
        LazyVerticalGrid(GridCells.Fixed(integerResource(R.integer.matisse_grid_count)), Modifier.weight(1f)) {
            items(viewModel.media, key = { it.id }) { item ->
                val index = picked.indexOf(item)
                Box(Modifier.aspectRatio(1f).padding(1.dp).clickable { viewModel.onMediaClick(item) }) {
                    imageEngine.renderMedia(item)
                    if (index >= 0) {
                        Text(
                            "${index + 1}",
                            Modifier.align(Alignment.TopEnd).padding(4.dp)
                                .background(Color(0xFF0096FF), CircleShape).padding(horizontal = 6.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}
