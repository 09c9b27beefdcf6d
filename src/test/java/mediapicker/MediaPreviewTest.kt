package mediapicker

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MediaPreview is the ImageEngine the app's picker launches pass (BririVelPage, MediaPickerSheet):
 * the picker draws each listed item through it, an image or a video frame under the item's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPreviewTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun drawsEachItemFullscreenUnderItsName() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        val image = MediaResource(1, "b1", "Camera", Uri.parse("content://media/external/file/1"), "/sdcard/DCIM/1.jpg", "1.jpg", "image/jpeg")
        val video = MediaResource(2, "b1", "Camera", Uri.parse("content://media/external/file/2"), "/sdcard/DCIM/2.mp4", "2.mp4", "video/mp4")
        val engine: ImageEngine = MediaPreview()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { activity ->
            activity.setContent {
                Column {
                    Box(Modifier.size(100.dp)) { engine.renderFullscreen(image) }
                    Box(Modifier.size(100.dp)) { engine.renderFullscreen(video) }
                }
            }
        }
        rule.onNodeWithContentDescription("1.jpg").assertExists()
        rule.onNodeWithContentDescription("2.mp4").assertExists()
    }
}
