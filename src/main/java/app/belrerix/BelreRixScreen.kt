/*
 * Builds the "motion" screen as a Scaffold: a top bar drawn by ComposeContentDispatcher, a
 * gradient pill button at the bottom, and a body grid of motion items from BelreRixViewModel. The
 * grid shows the item picked by the model's selectedIndex. A notice dialog appears whenever the
 * MMKV flag "motion_guide" is true or missing, and StateSetterCallback handles its dismissal.
 * KmContent and ScaffoldContent each call viewModel(), so both get the same instance for the
 * current ViewModelStoreOwner.
 */
package app.belrerix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.MotionItem
import app.base.BaseComposable
import app.navigation.LocalChatSession
import app.storage.MmkvStore
import app.task.TaskType
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.ui.ComposeContentDispatcher
import app.ui.lazy.ClickDebounceAction
import app.ui.lazy.ContentBuilder
import app.ui.widget.VipDialogs
import app.vip.buy.StateSetterCallback
import com.brirarix.picture.core.page.motion.BelreRixViewModel

/**
 * As a data class, equality and hashing use only item and from; route is declared in the body, so
 * it takes no part in them.
 */
data class BelreRixScreen(
    val item: TaskType,
    val from: String
) : BaseComposable() {
    override val route: String = "motion"

    @Composable
    override fun KmContent() {
        val model = viewModel<BelreRixViewModel>()
        // The session is read here so the bottom button's click action can use it.
        val session = LocalChatSession.current
        Scaffold(
            modifier = Modifier.Companion.fillMaxSize(),
            topBar = { ComposeContentDispatcher(this@BelreRixScreen, 11)(currentComposer, 0) },
            bottomBar = {
                val state = remember { mutableLongStateOf(0L) }
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                        .navigationBarsPadding()
                        .background(
                            GradientPalette.horizontalBlueGradient,
                            RoundedCornerShape(50)
                        )
                        .clickable(onClick = ClickDebounceAction(state, session, this, model, 6)),
                    contentAlignment = Alignment.Companion.Center
                ) {
                    // Padding and navigationBarsPadding come before background and clickable in
                    // the Box modifier. So the gradient pill and its tap area sit inside the 16dp
                    // and 24dp margins and the navigation-bar inset. ClickDebounceAction gets a
                    // remembered long state that survives recomposition while the bottom bar stays
                    // composed.
                    Row(
                        modifier = Modifier.Companion.padding(16.dp),
                        verticalAlignment = Alignment.Companion.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The label uses the same tone as the scaffold container, set against the
                        // blue gradient.
                        Text(
                            text = "制作同款",
                            modifier = Modifier.Companion.padding(start = 8.dp),
                            color = ColorPalette.paletteTone03,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Companion.Medium
                        )
                    }
                }
            },
            containerColor = ColorPalette.paletteTone03,
        ) {
            // Passing the scaffold's inner padding keeps the grid clear of the top and bottom
            // bars.
            ScaffoldContent(
                modifier = Modifier.Companion.padding(it),
            )
            // The flag is read from MMKV only once, when this state is first remembered, and it
            // defaults to true when the key is absent.
            val state = remember { mutableStateOf(MmkvStore.mmkv.getBoolean("motion_guide",true)) }
            if (state.value) {
                // The unchecked cast lets StateSetterCallback write into the same Boolean state
                // that controls the dialog.
                val setter = remember { StateSetterCallback(state as MutableState<Any?>, 8) }
                val vis by state
                VipDialogs.VipDialog(
                    visible = vis,
                    title = "重要声明",
                    desc = """
                        1. 上传图片请严格参照模板示例
                        2. 本功能采用人工智能合成，无法100%还原，介意勿用
                        3. 本功能仅供娱乐使用，禁止利用该功能从事违法活动
                    """.trimIndent(),
                    onDismissRequest = { setter(it) }
                )
            }
        }
    }

    @Composable
    fun ScaffoldContent(modifier: Modifier) {
        val model = viewModel<BelreRixViewModel>()
        val data : List<MotionItem> = model.motionItems
        // Reading intValue during composition makes this composable recompose when selectedIndex
        // changes.
        val pageIndex = model.selectedIndex.intValue
        // selectedIndex must lie in 0 until motionItems.size, or indexing throws. For example,
        // with three items and index 1, chunk is the second item.
        val chunk = data[pageIndex]
        val context = LocalContext.current
        // The grid always has five columns, whatever the width.
        val cols = GridCells.Fixed(5)
        // The 16dp horizontal padding is added on top of the scaffold padding passed in.
        val pad = modifier.padding(horizontal = 16.dp)
        // The builder is rebuilt only when chunk, model or the list changes. Switching
        // selectedIndex from 0 to 1 yields a new chunk and so a new ContentBuilder.
        val content = remember(
            chunk,
            model,
            data
        ) {
            ContentBuilder(model, data, chunk)
        }
        // The builder is invoked with the LazyGridScope to emit the grid items.
        LazyVerticalGrid(cols, modifier = pad, horizontalArrangement = Arrangement.spacedBy(8.dp)) { content(this) }
    }
}
