/*
 * Builds a word library's tag selection screens in Jetpack Compose: a page scaffold, a four-column
 * grid of tags and a bottom panel for the current selection. All three composables get
 * WordLibraryViewModel through viewModel(), so under the same ViewModelStoreOwner they share its
 * tags and selectedWords. TagListPage passes the caller's cancel and action callbacks to system
 * back handling, the top bar and the bottom bar. TagListBottom shows the selection count, a clear
 * action, a fixed-height grid of selected items, and cancel and confirm buttons. Grid content
 * lambdas are built inside remember, so they are rebuilt only when their keys change.
 */
package app.ui.lazy

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.shape.ComposerCacheUtil
import app.theme.ColorPalette
import app.ui.bottom.BottomBarUpdater
import app.theme.GradientPalette
import app.ui.component.ThrottledCallbackAction
import app.me.settings.ClickableModifier
import com.brirarix.picture.R
import com.brirarix.picture.core.page.word.WordLibraryViewModel

/**
 * The clear label fires onAction, and the cancel and confirm buttons fire cancelListener and
 * confirmListener. itemContent is passed to the builder that fills the selected-item grid.
 */
@Composable
fun TagListBottom(
    itemContent: (Any?) -> Unit,
    onAction: () -> Unit,
    confirmListener: () -> Unit,
    cancelListener: () -> Unit
) {
    val viewModel = viewModel<WordLibraryViewModel>()
    // The count label and the grid builder both read this list, so they describe the same
    // selection within one composition.
    val tagSelectedList = viewModel.selectedWords
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(ColorPalette.paletteTone03),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                colorFilter = null,
                contentDescription = "",
                painter = painterResource(id = R.drawable.ic_word_tag_selected),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp)
            )

            Text(
                text = "已选择${tagSelectedList.size}个",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The weighted spacer takes all leftover width, which pushes the clear icon and its
            // label to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                colorFilter = null,
                contentDescription = "",
                painter = painterResource(id = R.drawable.icon_shape_clear),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp)
            )
            // The click handling comes from ClickableModifier's returned function, applied inside
            // composed so it is built per element at composition time.
            Text(
                text = "清空",
                modifier = Modifier
                    .composed { ClickableModifier("词库-清空", onAction, 1)(this) },
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
        // remember compares its keys with equals, so the builder is created again only when the
        // selection or itemContent changes.
        val subItemContent = remember(tagSelectedList, itemContent) {
            LoginClickHandler(tagSelectedList, itemContent, 0)
        }
        // The grid height is fixed at 120dp, and 16dp of content padding on each side leaves 88dp
        // for rows. Rows beyond that scroll inside the grid and do not grow the panel.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = ComposerCacheUtil.background(
                12,
                Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                ColorPalette.paletteTone04
            ),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = subItemContent
        )
        // Both children use weight(1f), so they split the width equally after the 16dp gap. For
        // example, 328dp of width gives each (328 - 16) / 2 = 156dp. navigationBarsPadding adds
        // the system bar inset below the 48dp bottom padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 48.dp)
                .navigationBarsPadding(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each button keeps its own remembered timestamp, starting at 0L, that survives
            // recomposition and is handed to its click wrapper. The cancel and confirm buttons
            // never share click timing.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            TextButton(
                onClick = ThrottledCallbackAction(
                    cancelListener,
                    "词库-取消",
                    lastClickTime
                ),
                modifier = Modifier
                    .weight(1f)
                    .height(56.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ColorPalette.paletteTone04,
                    contentColor = Color(0x99FBFCE8)
                ),
                content = { with(CancelButtonContent) { Content() } }
            )
            val lastClickTime1 = remember { mutableLongStateOf(0L) }
            // The Box's background takes a gradient brush, so it draws the confirm button as a
            // 56dp pill. clickable comes after background in the chain, so the whole pill receives
            // taps.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(56.dp)
                    .background(
                        brush = GradientPalette.horizontalBlueGradient,
                        shape = RoundedCornerShape(50)
                    )
                    .clickable(
                        onClick = ThrottledClickAction(lastClickTime1, confirmListener, 0)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "确认使用",
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorPalette.paletteTone03,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/**
 * Lays out all tags in a four-column grid with 8dp spacing. ContentBuilder receives the tag list,
 * the shared selection and the view model.
 */
@Composable
fun TagListContent(tagList: List<Any>) {
    val viewModel = viewModel<WordLibraryViewModel>()
    val tagSelectedList = viewModel.selectedWords
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = remember(tagList, tagSelectedList, viewModel) {
            // The unchecked cast is verified at runtime only as a one-argument function. The
            // receiver type is relied on when the grid invokes it.
            @Suppress("UNCHECKED_CAST")
            (ContentBuilder(0, tagList, tagSelectedList, viewModel) as androidx.compose.foundation.lazy.grid.LazyGridScope.() -> Unit)
        }
    )
}

@Composable
fun TagListPage(onAction: () -> Unit, cancelListener: () -> Unit) {
    val viewModel = viewModel<WordLibraryViewModel>()
    // tags.value is read during composition, so the page lays out whatever list is current at that
    // pass.
    val tagList = viewModel.tags.value
    // System back goes through the same cancelListener as the top bar and bottom bar. The wrapper
    // is remembered per listener, so a new one is made only when the listener changes.
    BackHandler(onBack = remember(cancelListener) {
        @Suppress("UNCHECKED_CAST")
        (ActionWrapper(cancelListener, 0) as () -> Unit)
    })
    // The content lambda forwards the Scaffold's inner padding to the function returned by
    // TagListPage(tagList, viewModel). This keeps the tags clear of the top and bottom bars.
    Scaffold(
        topBar = { AgreementIconContent(cancelListener, 0)() },
        bottomBar = { BottomBarUpdater(0, viewModel, onAction, cancelListener)() },
        content = { padding -> TagListPage(tagList, viewModel)(padding) },
        containerColor = ColorPalette.paletteTone03
    )
}
