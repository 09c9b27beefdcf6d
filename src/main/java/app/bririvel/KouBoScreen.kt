/*
 * Builds the Compose UI for a screen where the user picks a video and chooses a voice option.
 * scaffoldContent shows a video chooser and preview inside a card. While the view model holds no
 * video URI, it also shows a column of four example images built with ExpItem. BottomVoiceChoose
 * places two VoiceItem cards side by side, and each card's click runs an action object built from
 * the view model and the current chat session. Both screens get KouBoViewModel through
 * viewModel(), so under the same ViewModelStoreOwner they share one instance, and the selected
 * video and the voice actions act on the same state.
 */
package app.bririvel

import com.brirarix.picture.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brirarix.picture.core.page.shuziren.KouBoViewModel
import app.navigation.AppScaffold
import app.matisse.ui.DispatchLambda
import app.shape.roundedBackground
import app.theme.ColorPalette
import app.ui.widget.WidgetTitle
import app.ui.widget.ChooseVideoAndPreview
/**
 * 底部配音选择：声音克隆与 AI 配音两个入口。
 */
@Composable
fun BottomVoiceChoose(
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this is the
    // same KouBoViewModel that scaffoldContent reads when both sit under one owner.
    val vm: KouBoViewModel = viewModel()
    // The session comes from a composition local and is a remember key below, so a different
    // session rebuilds both actions.
    val s = AppScaffold.LocalChatSession.current
    Column(
        Modifier
            .padding(16.dp, 0.dp, 16.dp, 32.dp)
            .navigationBarsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WidgetTitle("添加配音")
        // Each VoiceItem applies RowScope's weight(1f), so the two cards split the width that
        // remains after the 12dp gap equally.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // remember keyed on vm and s keeps one action object across recompositions, and the
            // wrapping lambda adapts it to the () -> Unit click type. The two items differ only in
            // the integer passed: 0 here, 1 below.
            VoiceItem(
                "声音克隆", "克隆视频内音色",
                R.drawable.me_bangdinghuoquanxian_icon,
                remember(vm, s) { KouBoActionRunnable(vm, s, 0) }.let { action -> { action.invoke(); Unit } },
            )
            VoiceItem(
                "AI配音", "多样化配音选择",
                R.drawable.me_bangdingzhifubao_icon,
                remember(vm, s) { KouBoActionRunnable(vm, s, 1) }.let { action -> { action.invoke(); Unit } },
            )
        }
    }
}

/**
 * 展示单个示例项：顶部方图，下方标签。
 *
 * @param title 标签文案
 * @param drawableResId 方图资源 ID
 */
@Composable
fun ColumnScope.ExpItem(
    title: String,
    @DrawableRes
    drawableResId: Int
) {
    // This weight(1f) belongs to the caller's ColumnScope, so the four items share the parent
    // column's height equally once the three 16dp gaps are taken out.
    Column(
        Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image takes the inner column's height left over after the label, and aspectRatio(1f)
        // then sets its width to match, giving a square that Crop fills without distortion.
        Image(
            painter = painterResource(drawableResId),
            contentDescription = title,
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f),
            contentScale = ContentScale.Crop
        )
        Text(
            title,
            Modifier
                .padding(top = 10.dp)
                .align(Alignment.CenterHorizontally),
            color = ColorPalette.textColor,
            fontSize = 14.sp
        )
    }
}

/**
 * 内容区：左侧为视频选择与预览；尚未选择视频时，右侧展示拍摄示例。
 */
@Composable
fun scaffoldContent(
    modifier: Modifier
) {
    val vm: KouBoViewModel = viewModel()
    // The 16dp padding is chained after roundedBackground's result, so it sits inside the card,
    // while the horizontal 16dp margin is applied before it.
    Row(
        roundedBackground(
            10f, modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            ColorPalette.cardBackground
        )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The state holder itself is passed, not its value, so ChooseVideoAndPreview can read the
        // current URI when it composes.
        val state = vm.videoUri
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // Each picked Uri, which can be null, is forwarded to a DispatchLambda remembered per
            // vm and built with 17.
            ChooseVideoAndPreview(
                modifier = Modifier.fillMaxSize(),
                state,
                remember(vm) { DispatchLambda(vm, 17) }.let { pick -> { uri: android.net.Uri? -> pick(uri); Unit } }
            )
        }
        // Reading value here makes the example column appear or disappear as the URI changes. Once
        // a video is set, the weighted Box takes the whole row.
        if (vm.videoUri.value == null) {
            // wrapContentWidth lets the column's width follow its square images, whose side is set
            // by their share of the filled height.
            Column(
                Modifier
                    .padding(start = 24.dp, top = 16.dp, bottom = 16.dp)
                    .fillMaxHeight()
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ExpItem("正脸拍摄", R.drawable.shu_zen_ren_front_face)
                ExpItem("面部遮挡", R.drawable.shu_zen_ren_face_mask)
                ExpItem("侧脸拍摄", R.drawable.shu_zen_ren_side_face)
                ExpItem("超过一人", R.drawable.shu_zen_ren_more_than_one_person)
            }
        }
    }
}

/**
 * 配音选项：左侧图标，右侧标题在上、说明在下。
 */
@Composable
fun RowScope.VoiceItem(
    title: String,
    value: String,
    leftIcon: Int,
    action: () -> Unit
) {
    // The label becomes the click's accessibility label, for example "配音-AI配音".
    val contentDesc = "配音-$title"
    Row(
        roundedBackground(
            5f,
            Modifier
                .composed {
                    // clickable is added before roundedBackground and the 12dp/20dp padding, so
                    // the whole card, padding included, responds to taps.
                    clickable(onClickLabel = contentDesc, onClick = action)
                }
                .weight(1f), ColorPalette.cardBackground
        )
            .padding(12.dp, 20.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painterResource(leftIcon),
            "clone"
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                title,
                color = ColorPalette.textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                value,
                color = ColorPalette.secondaryTextColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
