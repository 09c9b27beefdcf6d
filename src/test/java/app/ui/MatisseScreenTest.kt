/*
 * Drives the picker screen inside a launched activity and checks that taps build the selection in
 * tap order and that the confirm button hands it on. A MatisseViewModel with a name-drawing engine
 * and a limit of two gets two fake images in its media list. MatisseScreen is then set as the
 * activity's content, with a confirm callback that copies viewModel.selected. The compose rule
 * finds items by their drawn names and taps them, then taps the counted confirm label.
 */
package app.ui

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import github.leavesczy.matisse.internal.logic.MatisseViewModel
import mediapicker.ImageEngine
import mediapicker.ImageOnly
import mediapicker.MatisseLauncherFactory
import mediapicker.MediaResource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The picker page the Matisse stand-in shows (PreviewComposables.MatisseScreen): the media are
 * listed, each tap picks one more (in the order tapped), and "确定" answers the picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatisseScreenTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /** Draws an item as its name, so the test can find and tap it. */
    object NameEngine : ImageEngine {
        @Composable
        override fun renderMedia(mediaResource: MediaResource) = Text(mediaResource.name)

        @Composable
        override fun renderFullscreen(mediaResource: MediaResource) = Text(mediaResource.name)

        // ImageEngine is Parcelable; this engine holds no state, so nothing is written to the
        // parcel.
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    @Test
    fun aTappedImageIsAnsweredOnSure() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // ComponentActivity is registered with the shadow package manager so that
        // ActivityScenario.launch below can resolve it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        val viewModel = MatisseViewModel(app, MatisseLauncherFactory(NameEngine, ImageOnly, maxSelectable = 2))
        shadowOf(Looper.getMainLooper()).idle()
        val items = listOf("a.jpg", "b.jpg").mapIndexed { i, name ->
            MediaResource(i + 1L, "b1", "Camera", Uri.parse("content://media/external/file/${i + 1}"), "/sdcard/DCIM/$name", name, "image/jpeg")
        }
        viewModel.media.addAll(items)
        var answered: List<MediaResource>? = null
        val scenario = ActivityScenario.launch(ComponentActivity::class.java)
        scenario.onActivity { activity ->
            activity.setContent {
                // Taps on items go to onMediaClick, so they change viewModel.selected, which the
                // confirm lambda reads.
                PreviewComposables.MatisseScreen(viewModel, {}, { answered = viewModel.selected.toList() }, viewModel::onMediaClick)
            }
        }

        rule.onNodeWithText("b.jpg").performClick()
        rule.onNodeWithText("a.jpg").performClick()
        // The label carries the selection count, so "确定(2)" is only found once both taps were
        // taken.
        rule.onNodeWithText("确定(2)").performClick()

        // b was tapped before a, so the expected order b, a shows that the selection keeps tap
        // order, not list order.
        assertEquals(listOf("b.jpg", "a.jpg"), answered!!.map { it.name })
        scenario.close()
    }
}
