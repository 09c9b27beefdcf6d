/*
 * Builds the onboarding guide screens in Jetpack Compose: a greeting page, numbered question pages
 * titled 1/4 to 4/4, an introduction page and a final loading page that hands over to the main
 * screen. Every page and row asks `viewModel()` for a `GuideViewModel`; under one view-model store
 * owner they share a single instance, which holds the chosen gender, age and questions and
 * receives the navigation calls. Most numbered pages wrap their body in `TopBarColumn`, so a
 * fixed-height title bar sits above the content. Two composables run a coroutine counter from 0 to
 * 100, pacing it by a total duration split into 100 steps. `EnterAIPage` ends the flow with
 * `finishGuide` and then resets the session to `MainScreen`.
 */
@file:JvmName("GuideScreenKt")

package app.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brirarix.picture.R
import com.brirarix.picture.core.page.guide.GuideViewModel
import app.ui.component.StyledText
import app.theme.ColorPalette
import kotlinx.coroutines.delay
import app.navigation.LocalChatSession
import app.home.MainScreen

/**
 * Lays out a full-size column with the title bar first, then the caller's content in the same
 * `ColumnScope`, so content can use `weight` against the remaining height.
 */
@Composable
fun TopBarColumn(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopAppBar(title)
        content()
    }
}

/**
 * Reserves the status bar inset plus a 56dp bar; `align(Alignment.Center)` on the text overrides
 * the box's `TopStart` default, so the title is centred.
 */
@Composable
fun TopAppBar(title: String) {
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .height(56.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        StyledText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.TextPrimary,
            fontSize = 16.sp,
        )
    }
}

/**
 * The string key never changes, so `onHelloInit` runs once each time this page enters composition
 * and not on recomposition. `SpaceBetween` spreads the animation, texts, icon row and loader
 * evenly over the padded height.
 */
@Composable
fun HelloPage() {
    val viewModel: GuideViewModel = viewModel()
    LaunchedEffect("hello_init") { viewModel.onHelloInit() }
    Column(
        modifier = Modifier
            .padding(vertical = 48.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RobotHeadAnim()
        AnimText(text = "您好，我是${stringResource(R.string.app_name)}")
        AnimText(text = "我能帮您")
        GuideItemsRow()
        AnimText(text = "扮演")
        AnimText(text = "健康专家、娱乐专家、影音游戏专家")
        AnimText(text = "心灵伴侣，陪您聊天....")
        AnimText(text = "为了让我更聪明")
        AnimText(text = "请您先回答我几个问题吧")
        LoadingAnim()
    }
}

/**
 * The 56dp head and the 8dp gap come first, and `weight(1f)` gives the bubble all the remaining
 * width. Background is applied before padding, so the green rounded fill includes the 12dp/8dp
 * inner space.
 */
@Composable
fun RobotHeaderTextRow() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RobotHeadAnim(Modifier.size(56.dp))
        StyledText(
            text = "我将根据您性别、年龄的不同加载不同风格的AI模型",
            color = ColorPalette.TextPrimary,
            fontSize = 14.sp,
            modifier = Modifier
                .weight(1f)
                .background(ColorPalette.Green, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}

/**
 * Three fixed icon-and-label items, 24dp apart, top-aligned so labels line up even if icons differ
 * in height.
 */
@Composable
fun GuideItemsRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top,
    ) {
        GuideItem("做视频", R.drawable.icon_ai_video)
        GuideItem("写文件", R.drawable.icon_ai_text)
        GuideItem("画图片", R.drawable.icon_ai_paint)
    }
}

/**
 * The empty content description leaves the icon unlabelled; the caption below it carries the
 * meaning.
 */
@Composable
fun GuideItem(title: String, iconRes: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(iconRes), contentDescription = "")
        StyledText(
            text = title,
            color = ColorPalette.TextPrimary,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}

/**
 * `composition.value` is null while the asset loads, and nothing is drawn until it is ready; after
 * that it loops without end at the default 128dp size.
 */
@Composable
fun RobotHeadAnim(modifier: Modifier = Modifier.size(128.dp)) {
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/guide_robot.json"))
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
    )
}


/**
 * The 32dp width is appended after the caller's modifier, so it wins over any width the caller
 * sets.
 */
@Composable
fun LoadingAnim(modifier: Modifier = Modifier) {
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/dots_line_loading.json"))
    LottieAnimation(
        composition = composition.value,
        modifier = modifier.width(32.dp),
        iterations = LottieConstants.IterateForever,
    )
}

/**
 * `remember(viewModel)` builds the content object once per view-model instance rather than on
 * every recomposition; `invoke()` is then called with that object as receiver.
 */
@Composable
fun AIStartPage() {
    val viewModel: GuideViewModel = viewModel()
    TopBarColumn(
        title = "",
        content = { with(remember(viewModel) { AiStartContent(viewModel) }) { invoke() } }
    )
}

/**
 * The spacer takes all leftover height, which pushes both buttons to the bottom. Both buttons call
 * `goNext`, so here skipping and continuing move on the same way, whatever is selected.
 */
@Composable
fun GenderPage() {
    val viewModel: GuideViewModel = viewModel()
    TopBarColumn(
        title = "1/4",
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StyledText(
                    text = "您的性别是",
                    color = ColorPalette.TextPrimary,
                    fontSize = 18.sp,
                    modifier = Modifier.padding(top = 48.dp)
                )
                GenderRow()
                StyledText(
                    text = "您的年龄是",
                    color = ColorPalette.TextPrimary,
                    fontSize = 18.sp,
                    modifier = Modifier.padding(top = 48.dp)
                )
                AgeRow()
                Spacer(modifier = Modifier.fillMaxHeight().weight(1f))
                GreenButton(
                    text = "下一步",
                    onClick = {
                        viewModel.goNext()
                    }
                )
                GreyButton(
                    text = "跳过",
                    onClick = {
                        viewModel.goNext()
                    }
                )
            }
        }
    )
}

/**
 * Emits two rows straight into the caller's column: entries 0–1, then 2–3. `subList(2, 4)` throws
 * if `Age` has fewer than four entries, and any entries past the fourth are not shown.
 */
@Composable
fun ColumnScope.AgeRow() {
    val viewModel: GuideViewModel = viewModel()
    val items: List<Age> = remember { Age.entries.toList() }
    // Read during composition; each cell is marked selected by equality with this value.
    val current = viewModel.selectedAge.value
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (item in items.subList(0, 2)) {
            SquareText(
                item.label,
                current == item,
            ) { viewModel.selectAge(item) }
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (item in items.subList(2, 4)) {
            SquareText(
                item.label,
                current == item,
            ) { viewModel.selectAge(item) }
        }
    }
}

/**
 * Receives `RowScope` so each cell can take `weight(1f)`, which gives every cell in the row an
 * equal share of the width.
 */
@Composable
fun RowScope.SquareText(
    text: String,
    isSelected: Boolean,
    onclick: () -> Unit,
) {
    val background = if (isSelected) {
        ColorPalette.Green.copy(alpha = 0.4f)
    } else {
        ColorPalette.TileBackground
    }
    // Order of modifiers matters: the click area is the whole weighted cell, and padding after the
    // background keeps the 12dp vertical space inside the coloured rounded shape.
    StyledText(
        text = text,
        color = ColorPalette.TextPrimary,
        fontSize = 18.sp,
        modifier = Modifier
            .weight(1f)
            .clickable {
                onclick()
            }
            .background(background, RoundedCornerShape(12.dp))
            .padding(
                vertical = 12.dp,
            ),
        textAlign = TextAlign.Center,
    )
}

/**
 * The whole row is clickable, not only the icon. A selected item shows the red check drawable; an
 * unselected one shows the green one.
 */
@Composable
fun CheckboxItem(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    val drawableRes = if (selected) {
        R.drawable.icon_check_red
    } else {
        R.drawable.icon_check_green
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(drawableRes),
            contentDescription = "check",
            modifier = Modifier.size(18.dp)
        )
        StyledText(
            text = text,
            color = ColorPalette.TextPrimary,
            fontSize = 14.sp,
        )
    }
}

/**
 * One equal-width cell per `Gender` entry; tapping a cell stores it through `selectGender`.
 */
@Composable
fun GenderRow() {
    val viewModel: GuideViewModel = viewModel()
    val items: List<Gender> = remember { Gender.entries.toList() }
    val current = viewModel.selectedGender.value
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        for (item in items) {
            SquareText(
                item.label,
                current == item,
            ) { viewModel.selectGender(item) }
        }
    }
}

/**
 * As in the other numbered pages, the remembered content object is invoked with the column scope
 * passed explicitly as `this`.
 */
@Composable
fun AskVideoPage() {
    val viewModel: GuideViewModel = viewModel()
    TopBarColumn(
        title = "2/4",
        content = { remember(viewModel) { AskVideoPageContent(viewModel) }(this) }
    )
}

/**
 * Counts `progress` from 0 to 100, waiting `speed / 100` ms per step, so a full run takes about
 * `speed` ms: for speed 3000 that is 30 ms × 100. `speedState` keeps the first `speed` passed, so
 * later values are ignored.
 */
@Composable
fun ProgressLine(text: String, speed: Long) {
    val progress = remember { mutableIntStateOf(0) }
    val speedState = remember { mutableLongStateOf(speed) }
    val isPlaying = remember { mutableStateOf(true) }
    // When the count reaches 100, `isPlaying` becomes false and, as a key, restarts this effect:
    // progress resets to 0, but the loop does not run. The row shows 100% from `rate`, so the
    // reset is never visible. A new `text` after completion also leaves `isPlaying` false, so the
    // check stays.
    LaunchedEffect(speedState.longValue, isPlaying.value, text) {
        progress.intValue = 0
        // `and` is the non-short-circuit boolean function, so both sides are evaluated each pass;
        // the loop also stops if `isPlaying` turns false mid-run.
        while ((progress.intValue < 100) and isPlaying.value) {
            // Integer division: a speed below 100 gives `delay(0)`, so the count then runs with no
            // pause.
            delay(speedState.longValue / 100)
            progress.intValue += 1
        }
        if (progress.intValue >= 100) {
            isPlaying.value = false
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A spinner while counting, then the red check icon once finished.
        if (isPlaying.value) {
            CircularProgressIndicator(Modifier.size(20.dp))
        } else {
            Image(
                painter = painterResource(R.drawable.icon_check_red),
                contentDescription = "",
                modifier = Modifier.size(20.dp)
            )
        }
        val rate = if (isPlaying.value) {
            progress.intValue
        } else {
            100
        }
        StyledText(
            text = "$text $rate%",
            color = ColorPalette.TextPrimary,
            fontSize = 16.sp
        )
    }
}

/**
 * Same as `AnimText` but with grey 14sp text instead of the primary 16sp default.
 */
@Composable
fun AnimGreyText(text: String) {
    AnimText(
        text,
        style = TextStyle(
            color = ColorPalette.TextGrey,
            fontSize = 14.sp,
        )
    )
}

/**
 * Shows `StyledText` with the given style; no animation runs in this body.
 */
@Composable
fun AnimText(
    text: String,
    style: TextStyle = TextStyle(
        color = ColorPalette.TextPrimary,
        fontSize = 16.sp,
    ),
) {
    StyledText(text = text, style = style)
}

@Composable
fun AskQuestionPage() {
    val viewModel: GuideViewModel = viewModel()
    TopBarColumn(
        title = "3/4",
        content = { remember(viewModel) { AskQuestionPageContent(viewModel) }(this) }
    )
}

/**
 * The selected set is read once per composition, and each row is marked by `contains`; taps go to
 * `toggleQuestion`, which decides whether the item is added or removed.
 */
@Composable
fun QuestionList() {
    val items: List<Question> = Question.entries.toList()
    val viewModel: GuideViewModel = viewModel()
    val initSelected = viewModel.selectedQuestions
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        for (item in items) {
            CheckboxItem(
                selected = initSelected.contains(item),
                text = item.label,
                onClick = {
                    viewModel.toggleQuestion(item)
                }
            )
        }
    }
}

@Composable
fun AskAIPage() {
    val viewModel: GuideViewModel = viewModel()
    TopBarColumn(
        title = "4/4",
        content = { remember(viewModel) { AskAiPageContent(viewModel) }(this) }
    )
}

/**
 * A fixed 200×200dp size is appended after the caller's modifier, so it overrides any size set
 * before it.
 */
@Composable
fun RobotAnim(modifier: Modifier = Modifier) {
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/ai_robot.json"))
    LottieAnimation(
        composition = composition.value,
        modifier = modifier.width(200.dp).height(200.dp),
        iterations = LottieConstants.IterateForever,
    )
}

/**
 * A filled button: `buttonColors` on a `TextButton` gives it the green container that a plain text
 * button would not have.
 */
@Composable
fun GreenButton(text: String, onClick: () -> Unit) {
    // Time of the last click, kept across recompositions
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // The click time is stored before the caller's action runs.
    TextButton(
        onClick = {
            lastClickTime.longValue = System.currentTimeMillis()
            onClick()
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.Green,
            contentColor = ColorPalette.TextPrimary
        ),
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
    ) {
        StyledText(text = text)
    }
}

/**
 * Same layout as `GreenButton`, with a transparent container, grey text and 8dp of extra vertical
 * padding.
 */
@Composable
fun GreyButton(text: String, onClick: () -> Unit) {
    // Time of the last click, kept across recompositions
    val lastClickTime = remember { mutableLongStateOf(0L) }
    TextButton(
        onClick = {
            lastClickTime.longValue = System.currentTimeMillis()
            onClick()
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = ColorPalette.TextGrey
        ),
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth()
    ) {
        StyledText(text = text)
    }
}

/**
 * `onAiInit` runs once each time this page enters composition, keyed by a constant.
 */
@Composable
fun IntroduceSecondPage() {
    val viewModel: GuideViewModel = viewModel()
    LaunchedEffect("ai_init") { viewModel.onAiInit() }
    TopBarColumn(
        title = "",
        content = {
            RobotHeaderTextRow()
        }
    )
}

/**
 * Counts to 100 at 3000 / 100 = 30 ms per step, so about 3 s, then ends the guide. Unlike
 * `ProgressLine`, progress is not reset when the effect restarts, so it stays at 100.
 */
@Composable
fun EnterAIPage() {
    val viewModel: GuideViewModel = viewModel()
    val appState = LocalChatSession.current
    val progress = remember { mutableIntStateOf(0) }
    val speed = remember { mutableLongStateOf(3000L) }
    val isPlaying = remember { mutableStateOf(true) }
    LaunchedEffect(speed.longValue, isPlaying.value, "ai_enter") {
        while ((progress.intValue < 100) and isPlaying.value) {
            delay(speed.longValue / 100)
            progress.intValue += 1
        }
        // isPlaying turning false relaunches this effect with the count at 100: only the first
        // run goes home, or a second MainScreen would replace the first one mid-transition.
        if (progress.intValue >= 100 && isPlaying.value) {
            // The guide is marked finished before navigation, so the view model records it even
            // though the session is replaced right after.
            viewModel.finishGuide()
            appState.resetTo(MainScreen())
            isPlaying.value = false
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RobotAnim()
            StyledText(
                text = "${progress.intValue}%",
                color = ColorPalette.Green,
                fontSize = 18.sp
            )
            // The lambda form reads the count when drawing; 57 steps give 57 / 100f = 0.57 of the
            // bar filled.
            LinearProgressIndicator(
                progress = {
                    progress.intValue / 100f
                },
                modifier = Modifier
                    .padding(horizontal = 56.dp)
                    .fillMaxWidth(),
                color = ColorPalette.Green,
            )
            StyledText(
                text = "正在进入AI",
                color = ColorPalette.TextPrimary,
                fontSize = 12.sp
            )
        }
    }
}
