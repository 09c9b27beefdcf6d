/*
 * Builds the chat tab of a scaffold as two swipeable pages: a conversation page fed by a database
 * flow of messages for one session id, and a helper page showing a two-column grid of bots.
 * Content gets the ChatViewModel and the DAO flow, then passes state holders and callbacks down to
 * ConversationPage, whose callbacks write back into the view model's state. The header tabs and
 * the pager share one PagerState, so a tap animates the pager and the pager's current page drives
 * the highlight. BottomLazyRow and HelperPage call viewModel() as well, which gives them the same
 * ChatViewModel instance whenever they share Content's ViewModelStoreOwner.
 */
package app.chat2

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import app.ui.component.HelperItem
import bramevik.screen.BrameVikScreen
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brirarix.picture.R
import com.brirarix.picture.core.data.home.HomeItemV4
import com.brirarix.picture.core.home.tab.ai.AiTabViewModel
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import app.tab.ScaffoldTab
import app.ui.widget.VipErrorDialog
import app.ui.component.LoadingComponents
import app.ui.component.StyledText
import app.ui.component.ThrottledCallbackAction
import app.ui.click.trackClickable
import app.ui.widget.noRippleClickable
import app.home.item.homeItemClickable
import app.ui.component.ChatGuideItem
import app.theme.ColorPalette
import app.theme.GradientPalette
import app.navigation.LocalChatSession as Navigation
import chat.ChatSession as HistoryItem
import app.database.listFlow
import picture.util.AppDatabaseProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * As a Kotlin object, ChatTab is created once per process, so sessionId is generated once and
 * every composition of this tab reads and sends with the same session id until the process
 * restarts.
 */
object ChatTab : ScaffoldTab() {

    override val route = "chat"
    override val titleResId = R.string.home_tab_chat
    override val iconResId = R.drawable.icon_tab_chat

    override val selectedIconResId = R.drawable.icon_tab_chat_black

    @Composable
    override fun Content(scaffoldPadding: PaddingValues) {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the state
        // read here is the state that BottomLazyRow and HelperPage read too.
        val chatViewModel: ChatViewModel = viewModel()

        val chatDao = AppDatabaseProvider.database().pageDao()

        // Exactly two pages: index 0 is the conversation and index 1 is the helper grid, matching
        // the tab indices 0 and 1 that HeaderTabs reports.
        val pagerState = rememberPagerState(
            pageCount = {
                2
            }
        )

        val composeScope = rememberCoroutineScope()

        val historyFlow = chatDao.listFlow(sessionId)

        // The initial null lasts until the DAO flow first emits. ConversationPage uses null to
        // draw nothing in the list area, which is kept distinct from an empty list that shows the
        // welcome view.
        val historyState = historyFlow.collectAsState(initial = null)

        val navigationValue = Navigation.current

        // A constant key makes this run once each time Content enters composition and not on
        // recompositions. HelperPage runs the same init call under its own constant key.
        LaunchedEffect("init_banner") {
            chatViewModel.init()
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val currentPage = pagerState.currentPage
            // Remembered with the scope and pager state as keys, so HeaderTabs receives the same
            // lambda across recompositions. Tapping tab 1 launches animateScrollToPage(1), and
            // when the pager moves, currentPage becomes 1 and the second tab is highlighted.
            val onScrollTick: (Int) -> Unit = remember(composeScope, pagerState) {
                { page -> composeScope.launch { pagerState.animateScrollToPage(page) } }
            }
            HeaderTabs(
                selectedIndex = currentPage,
                onTabSelected = onScrollTick
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageSpacing = 12.dp
            ) { pageIndex ->
                if (pageIndex == 0) {
                    ConversationPage(
                        bottomSpacer = {
                            Spacer(modifier = Modifier.height(scaffoldPadding.calculateBottomPadding()))
                        },
                        listState = historyState,
                        inputState = chatViewModel.inputText,
                        thinkingState = chatViewModel.listOfsSelectR1,
                        networkState = chatViewModel.listOfsSelectNetwork,
                        suggestions = chatViewModel.suggestions,
                        banners = chatViewModel.mainItems,
                        onTextInput = { text, send ->
                            chatViewModel.inputText.value = text
                            if (send) {
                                // The text is written into inputText before sendMessage runs. A
                                // suggestion tap arrives with send = true and is stored and sent
                                // in one step, while typing arrives with send = false and only
                                // updates the field.
                                chatViewModel.sendMessage(sessionId, navigationValue)
                            }
                        },
                        onThinkingChange = {
                            chatViewModel.listOfsSelectR1.value = !chatViewModel.listOfsSelectR1.value
                        },
                        onNetworkChange = {
                            chatViewModel.listOfsSelectNetwork.value = !chatViewModel.listOfsSelectNetwork.value
                        },
                        onSendClick = {
                            chatViewModel.sendMessage(sessionId, navigationValue)
                        }
                    )
                } else {
                    // The trailing lambda is the bottom spacer, which HelperPage places as the
                    // last full-width grid item so the grid can scroll clear of the scaffold's
                    // bottom padding.
                    HelperPage {
                        Spacer(modifier = Modifier.height(scaffoldPadding.calculateBottomPadding()))
                    }
                }
            }
        }

        // Reading .value subscribes this composition, so the dialog appears as soon as
        // dialogMessage turns non-empty and stays while it is non-empty. Dismissing it calls
        // clearError.
        val message = chatViewModel.dialogMessage.value
        if (message.isNotEmpty()) {
            VipErrorDialog("", message) { chatViewModel.clearError() }
        }
    }

    /**
     * Draws the view model's extraItems as a horizontal row of chips, placed by ConversationPage
     * between the message area and the editor.
     */
    @Composable
    fun BottomLazyRow() {
        val chatViewModel: ChatViewModel = viewModel()
        val items = chatViewModel.extraItems

        val lazyRowModifier = Modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth()
        LazyRow(
            modifier = lazyRowModifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(items) { item ->
                BottomTag(item)
            }
        }
    }

    /**
     * Each chip's click goes through homeItemClickable with a key built from the item's id, so id
     * 42 gives "chat-bottom-42". A null title renders as empty text, and the image URL is loaded
     * by Coil and cropped to 26dp.
     */
    @Composable
    fun BottomTag(v: HomeItemV4) {
        // The AiTabViewModel comes from the same viewModel() lookup that TopBanner uses, so the
        // chips and the banner work with one instance per owner.
        val aiViewModel: AiTabViewModel = viewModel()
        val navigationValue = Navigation.current

        val chipClickable = Modifier.homeItemClickable(
            "chat-bottom-" + v.id,
            aiViewModel,
            navigationValue,
            v
        )
        Row(
            modifier = chipClickable
                .background(
                    ColorPalette.paletteTone02,
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(v.imageUrl).build(),
                contentDescription = "",
                modifier = Modifier.size(26.dp),
                contentScale = ContentScale.Crop
            )
            Text(
                text = v.title ?: "",
                color = ColorPalette.paletteTone01,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Identifies the chat session whose messages are loaded from the database.
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Single-line input with a send button. When isTextEnabled is false, the field is disabled and
     * the placeholder switches from the hint resource to the answering resource.
     */
    @Composable
    fun ChatEditor(
        isTextEnabled: Boolean,
        inputState: MutableState<String>,
        onTextInput: (String) -> Unit,
        onSendClick: () -> Unit
    ) {
        val inputValue = inputState.value
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp).background(ColorPalette.paletteTone02, RoundedCornerShape(50))
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field always displays inputState.value, so an edit only shows up if onTextInput
            // writes it back. Content's callback does this by assigning the new text to inputText.
            TextField(
                value = inputValue,
                onValueChange = onTextInput,
                modifier = Modifier
                    .weight(1f),
                textStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = ColorPalette.paletteTone01,
                    unfocusedTextColor = ColorPalette.paletteTone01,
                    disabledTextColor = ColorPalette.paletteTone04,
                    focusedContainerColor = ColorPalette.paletteTone02,
                    unfocusedContainerColor = ColorPalette.paletteTone02,
                    disabledContainerColor = ColorPalette.paletteTone02,
                    cursorColor = ColorPalette.paletteTone05,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = ColorPalette.paletteTone04,
                    unfocusedPlaceholderColor = ColorPalette.paletteTone04,
                    disabledPlaceholderColor = ColorPalette.paletteTone04
                ),
                enabled = isTextEnabled,
                maxLines = 1,
                shape = RoundedCornerShape(50),
                placeholder = {
                    Text(
                        text = stringResource(
                            if (isTextEnabled) R.string.chat_input_hint else R.string.chat_input_answering
                        ),
                        fontSize = 12.sp
                    )
                }
            )

            // Any non-empty text enables the button, including text made only of spaces. The icon
            // swaps between the enabled and disabled drawables on the same condition.
            val sendEnabled = inputValue.isNotEmpty()
            // Remembers the last click time so repeated taps on send are throttled.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            // The remembered lastClickTime survives recompositions, so ThrottledCallbackAction
            // compares each tap against the previous tap rather than against a fresh zero.
            IconButton(
                onClick = ThrottledCallbackAction(onSendClick, "对话-发送", lastClickTime),
                enabled = sendEnabled
            ) {
                Image(
                    painter = painterResource(
                        if (sendEnabled) R.drawable.icon_chat_send else R.drawable.icon_chat_send_disable
                    ),
                    contentDescription = ""
                )
            }

        }
    }

    /**
     * Lays out, top to bottom, the banner, the message area, the chip row, the editor, the two
     * toggle chips and the bottom spacer. Scroll position is managed locally, while the text and
     * toggles live in state holders owned by the caller.
     */
    @Composable
    fun ConversationPage(
        modifier: Modifier = Modifier,
        bottomSpacer: @Composable () -> Unit,
        listState: State<List<HistoryItem>?>,
        inputState: MutableState<String>,
        thinkingState: MutableState<Boolean>,
        networkState: MutableState<Boolean>,
        suggestions: List<String>,
        banners: List<HomeItemV4> = emptyList(),
        onTextInput: (String, Boolean) -> Unit,
        onThinkingChange: () -> Unit,
        onNetworkChange: () -> Unit,
        onSendClick: () -> Unit
    ) {
        val lazyListState = rememberLazyListState()
        val scrollState = rememberCoroutineScope()
        val latestHistory = listState.value
        // The editor stays disabled while a message with status 1 is present.
        val streamingHistory = latestHistory?.firstOrNull { it.status == 1 }
        // Despite its name, this is true whenever no entry has status 1, including when the list
        // is still null or already has messages. It is the only input that enables the editor.
        val historyIsEmpty = streamingHistory == null
        // Set true by any touch in the list and reset to false on send. While it is true, new
        // emissions from the database no longer auto-scroll the list.
        val isUserScrolling = remember { mutableStateOf(false) }
        val context = LocalContext.current

        // Keyed on the list value, so this reruns on each new emission from the DAO, but not when
        // only the suggestions change. For example, 4 messages and 3 suggestions give total 7 and
        // scrollToItem(6).
        LaunchedEffect(listState.value) {
            val total = (listState.value?.size ?: 0) + suggestions.size
            if (total > 0 && !isUserScrolling.value) {
                lazyListState.scrollToItem(total - 1)
            }
        }
        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBanner(banners)

            // The when picks one of three states: the list has not loaded yet, there are no
            // messages and no suggestions, or there is something to show.
            when {
                // Nothing is drawn and no weight is taken, so the chip row and editor sit directly
                // under the banner until the first emission.
                latestHistory == null -> {
                }

                // With weight(1f), the welcome block fills the space between the banner and the
                // chip row and is centred within it.
                latestHistory.isEmpty() && suggestions.isEmpty() -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(bottom = 24.dp)
                                .fillMaxWidth()
                        ) {
                            Image(
                                painter = painterResource(R.drawable.icon_deepseek),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(88.dp)
                                    .align(Alignment.CenterHorizontally),
                                contentScale = ContentScale.FillWidth
                            )
                            StyledText("嗨！我是 DeepSeek", modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                                fontSize = 24.sp,
                                color = ColorPalette.paletteTone01,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = "我可以帮你搜索、答疑、写作，请把你的任务交给我吧~",
                                modifier = Modifier
                                    .padding(start = 36.dp, top = 12.dp, end = 36.dp)
                                    .fillMaxWidth(),
                                color = ColorPalette.paletteTone04,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                else -> {
                    // weight(1f) gives the list all height left over by the fixed rows below it.
                    // The list uses the same lazyListState that the auto-scroll and the send
                    // handler drive.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                // awaitEachGesture loops once per gesture. Because
                                // requireUnconsumed is false, the first down counts even if a
                                // child has already consumed it, so a plain tap with no drag also
                                // stops auto-scroll.
                                awaitEachGesture {
                                    awaitFirstDown(requireUnconsumed = false)
                                    isUserScrolling.value = true
                                }
                            },
                        state = lazyListState,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        contentPadding = PaddingValues(vertical = 16.dp)
                    ) {
                        // Each history entry becomes one lazy item rendered by ChatListItem, in
                        // the order the DAO flow delivers them.
                        items(latestHistory) { item ->
                            ChatListItem(item)
                        }
                        // All suggestions share a single trailing item. Tapping one calls
                        // onTextInput(text, true), which stores and sends it at once.
                        if (suggestions.isNotEmpty()) item {
                            ChatGuideItem(suggestions) { text -> onTextInput(text, true) }
                        }
                    }

                }
            }

            // Sits between the message area and the editor in every branch, including the
            // still-loading null case.
            BottomLazyRow()

            // The editor's enabled flag comes from historyIsEmpty, so input is blocked only while
            // some entry has status 1.
            ChatEditor(
                isTextEnabled = historyIsEmpty,
                inputState = inputState,
                onTextInput = { text -> onTextInput(text, false) },
                onSendClick = {
                    (context as? Activity)?.currentFocus?.let { view ->
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    onSendClick()
                    isUserScrolling.value = false
                    scrollState.launch {
                        // latestHistory is the list captured at this composition, so the scroll
                        // goes to its last index at the moment of the click. Messages added later
                        // are scrolled to by the LaunchedEffect above, because isUserScrolling was
                        // just reset.
                        val count = latestHistory?.size ?: 0
                        if (count > 0) {
                            lazyListState.scrollToItem(count - 1)
                        }
                    }
                }
            )

            // The two toggle chips. Each one reads its state holder to choose a background of
            // tone03 when on and tone02 when off, with the icon and text tinted tone06 when on and
            // tone01 when off.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 6.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The click calls onThinkingChange, which Content implements by inverting
                // listOfsSelectR1. This chip does not change the state itself.
                val selectsR1 = thinkingState
                Row(
                    modifier = Modifier
                        .background(if (selectsR1.value) {ColorPalette.paletteTone03} else {ColorPalette.paletteTone02}, RoundedCornerShape(50))
                        .padding(12.dp, 8.dp)
                        .noRippleClickable(onClick = onThinkingChange),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.icon_r1), contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(if (selectsR1.value) ColorPalette.paletteTone06 else ColorPalette.paletteTone01)
                    )
                    Text(
                        "深度思考(R1)",
                        color = if (selectsR1.value) ColorPalette.paletteTone06 else ColorPalette.paletteTone01,
                        fontSize = 12.sp
                    )
                }
                // Same pattern for networkState, but the click is routed through trackClickable
                // with the label "r1-network" instead of noRippleClickable.
                val listOfsSelectNetwork = networkState
                Row(
                    modifier = Modifier
                        .background(if (listOfsSelectNetwork.value) {ColorPalette.paletteTone03} else {ColorPalette.paletteTone02}, RoundedCornerShape(50))
                        .padding(12.dp, 8.dp)
                        .trackClickable("r1-network", onNetworkChange),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.icon_wangluo), contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(if (listOfsSelectNetwork.value) ColorPalette.paletteTone06 else ColorPalette.paletteTone01)
                    )
                    Text(
                        "联网搜索",
                        color = if (listOfsSelectNetwork.value) ColorPalette.paletteTone06 else ColorPalette.paletteTone01,
                        fontSize = 12.sp
                    )
                }
            }

            // Placed last, so the whole column, editor included, ends above the scaffold's bottom
            // padding.
            bottomSpacer()
        }
    }

    @Composable
    fun HeaderTabItem(textRes: Int, isSelected: Boolean, onSelect: () -> Unit) {
        // The resolved string becomes part of the click tracking label, so the label depends on
        // the current locale's text.
        val text = stringResource(id = textRes)
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
                .trackClickable("对话-tab-$text", onSelect),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The selected tab paints its text with a vertical gradient brush, and the unselected
            // tab uses one fixed ARGB color. Both are 22sp, so the text size does not change on
            // selection.
            if (isSelected) {
                StyledText(
                    text,
                    fontSize = 22.sp,
                    style = TextStyle(brush = GradientPalette.verticalBlueFadeGradient)
                )
            } else {
                StyledText(
                    text,
                    fontSize = 22.sp,
                    style = TextStyle(color = Color(0x80FBFCE8))
                )
            }
            // The indicator image is drawn only under the selected tab, which makes the selected
            // column taller than the unselected one.
            if (isSelected) {
                Image(
                    painter = painterResource(id = R.drawable.icon_log),
                    contentDescription = ""
                )
            }
        }
    }

    /**
     * statusBarsPadding pushes the tabs below the status bar. The indices 0 and 1 passed to
     * onTabSelected must stay in step with the pager's two pages in Content.
     */
    @Composable
    fun HeaderTabs(
        selectedIndex: Int,
        onTabSelected: (Int) -> Unit
    ) {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            HeaderTabItem(
                textRes = R.string.chat_header_chat,
                isSelected = selectedIndex == 0,
                onSelect = { onTabSelected(0) }
            )
            HeaderTabItem(
                textRes = R.string.chat_header_helper,
                isSelected = selectedIndex == 1,
                onSelect = { onTabSelected(1) }
            )
        }
    }

    /**
     * Shows the view model's bots as a two-column grid. Tapping a bot pushes a BrameVikScreen for
     * that bot, and the trailing composable is appended as a last row spanning both columns.
     */
    @Composable
    fun HelperPage(helperItem: @Composable () -> Unit) {
        val chatViewModel: ChatViewModel = viewModel()
        // Three states follow from this value: null shows a centered spinner, an empty list shows
        // showResultLoadingView, and anything else shows the grid.
        val items = chatViewModel.bots.value
        val navigationValue = Navigation.current
        // Another once-per-entry init call, keyed by a constant, running in addition to the one in
        // Content.
        LaunchedEffect("init") {
            chatViewModel.init()
        }
        when {
            items == null -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    LoadingComponents.showCircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            items.isEmpty() -> {
                LoadingComponents.showResultLoadingView()
            }

            else -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // itemsIndexed passes each bot's position to HelperItem along with its
                        // name and title. The click closure captures that item and pushes
                        // BrameVikScreen(item) onto the navigation stack.
                        itemsIndexed(items) { index, item ->
                            HelperItem(index, item.name, item.title) { navigationValue.push(BrameVikScreen(item)) }
                        }
                        // maxLineSpan equals the column count, 2 here, so the trailing composable
                        // occupies a whole row of its own.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            helperItem()
                        }
                    }
                }

            }
        }
    }

    /**
     * Auto-rotating banner pager over the banner items. An empty list renders nothing and takes no
     * space.
     */
    @Composable
    fun TopBanner(banners: List<HomeItemV4>) {
        val count = banners.size
        // The early return happens before any remember call, so the pager state and the effect
        // only start once banners become non-empty.
        if (count <= 0) {
            return
        }
        val pagerState = rememberPagerState(pageCount = { count })
        val context = LocalContext.current
        val aiTabViewModel: AiTabViewModel = viewModel()
        val navigationValue = Navigation.current
        // Advances the banner to the next page after each settled page.
        LaunchedEffect(pagerState.settledPage) {
            // The 3000 ms wait restarts whenever the settled page changes, so a manual swipe gets
            // a full interval before the next automatic move.
            delay(3000L)
            // The modulo wraps the last page back to the first: with count 3 and settledPage 2,
            // the target is (2 + 1) % 3 = 0. With count 1, the target is always 0, the settled
            // page does not change, and the effect does not run again.
            pagerState.animateScrollToPage((pagerState.settledPage + 1) % count)
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // beyondViewportPageCount = 1 keeps one neighboring page composed on each side.
            // BannerPageContent is called with the banner list and context, and its result is
            // invoked with this pager scope and the page index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth(),
                beyondViewportPageCount = 1,
                pageSpacing = 12.dp
            ) { pageIndex ->
                BannerPageContent(
                    banners,
                    context,
                    aiTabViewModel,
                    navigationValue
                )(this, pageIndex)
            }
        }
    }
}
