/*
 * Checks SwitchLambda, whose number picks which one-argument function it acts as, in two of its
 * cases. In a three-column grid 300 dp wide, the items spanned by cases 18, 19 and 20 must each be
 * three times as wide as a plain one-column item. Case 10 returns its argument unchanged.
 */
package app.ui.lazy

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The merged one-argument lambdas: the AI photo grid's header rows (spans 18, 19, 20) take the
 * whole line while its options take one column each; the picker preview slides by the full
 * width (10).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwitchLambdaTest {

    @Test
    fun headerRowsSpanTheWholeLine() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val widths = mutableMapOf<String, Int>()
        // Each box fills its cell's width and records its measured width in pixels under its name;
        // the fixed height gives every box a size to report.
        fun Modifier.row(name: String) = fillMaxWidth().height(10.dp).onGloballyPositioned { widths[name] = it.size.width }
        activity.setContent {
            LazyVerticalGrid(GridCells.Fixed(3), Modifier.width(300.dp)) {
                item(span = SwitchLambda(18)) { Box(Modifier.row("header")) }
                item(span = SwitchLambda(19)) { Box(Modifier.row("text bar")) }
                item(span = SwitchLambda(20)) { Box(Modifier.row("switch row")) }
                item { Box(Modifier.row("option")) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing against a measured plain item, not a fixed pixel count, keeps the check free
        // of screen density: a full-line span in three columns is 3 × column width.
        val column = widths.getValue("option")
        for (row in listOf("header", "text bar", "switch row")) {
            // The row name is the assertion message, so a failure tells which span was wrong.
            assertEquals(row, 3 * column, widths.getValue(row))
        }
        // Destroying the activity and draining the looper lets the composition's teardown run
        // within this test.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePreviewSlidesByTheFullWidth() {
        // For an input of 1080 the result is 1080: the preview's slide offset is the full width it
        // is given.
        assertEquals(1080, SwitchLambda<Int, Int>(10)(1080))
    }
}
