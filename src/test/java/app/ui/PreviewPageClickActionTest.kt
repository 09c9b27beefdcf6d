/*
 * Checks that a tap on a preview page adds the shown item to the picker's selection up to the
 * limit, and removes an item already picked. The engine is a proxy whose methods all return null,
 * since nothing is drawn. The state shares viewModel.selected and routes clicks to onMediaClick,
 * so each tap shows up in state.selectedItems.
 */
package app.ui

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media.PageViewState
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import mediapicker.ImageEngine
import mediapicker.ImageOnly
import mediapicker.MatisseLauncherFactory
import mediapicker.MediaResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewPageClickActionTest {

    @Test
    fun tapsOnPreviewPagesPickUpToTheLimitAndUnpick() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val engine = Proxy.newProxyInstance(
            ImageEngine::class.java.classLoader, arrayOf(ImageEngine::class.java)
        ) { _, _, _ -> null } as ImageEngine
        val viewModel = MatisseViewModel(app, MatisseLauncherFactory(engine, ImageOnly, maxSelectable = 2))
        shadowOf(Looper.getMainLooper()).idle()
        val items = (1L..3L).map {
            MediaResource(it, "b1", "Camera", Uri.parse("content://media/external/file/$it"), "/sdcard/DCIM/$it.jpg", "$it.jpg", "image/jpeg")
        }
        val state = PageViewState(
            visible = true, initialPage = 0, bottomBarState = 2, actionText = "确定", actionEnabled = true,
            pages = items, selectedItems = viewModel.selected, pageConfig = engine,
            onItemClick = viewModel::onMediaClick, onBack = {},
        )

        // The pages at index 2 and 0 are picked; the third tap, on index 1, comes with two already
        // selected, so with maxSelectable = 2 it adds nothing.
        PreviewPageClickAction(state, items, 2)()
        PreviewPageClickAction(state, items, 0)()
        PreviewPageClickAction(state, items, 1)()
        assertEquals(listOf(items[2], items[0]), state.selectedItems.toList())

        // Tapping the already-picked page at index 2 again unpicks it, leaving only the item at
        // index 0.
        PreviewPageClickAction(state, items, 2)()
        assertEquals(listOf(items[0]), state.selectedItems.toList())
    }
}
