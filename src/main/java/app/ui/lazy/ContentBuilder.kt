/*
 * Packs many unrelated callbacks into one function object: a constructor stores an integer kind
 * and up to three captured values, and invoke dispatches on that kind, casting both the captures
 * and its single argument to the types that branch expects. Some kinds fill a lazy list, grid or
 * staggered grid scope with rows built from the captured lists and state. Others react to a single
 * event, such as a chosen index, a newly created player, a closed purchase popup or a picked URI.
 * Several kinds check a view model's inputs, then either start a task through
 * TaskLauncher.createTask or show a toast. Every branch returns Unit, so callers use this only for
 * its side effects.
 */
package app.ui.lazy

import app.tracking2.TrackBean
import app.util2.CommonUtils
import app.vip.buy.BaseBuyScreen
import app.pay.PopType
import app.matisse.ui.DispatchLambda
import app.data.MotionItem
import app.belrerix.MotionGridItem
import app.model.PhotoMotionType
import app.navigation.ChatSession
import app.option.EmotionOption
import app.entity.ContentType
import app.option.OptionItem
import app.option.ShotOption
import app.option.StyleOption
import ai.video.demo.AiVideoPage
import app.dress.DressScreen
import app.life.LifeScreen
import app.ptu.screen.PtuScreen
import app.bririvel.KouBoUploadScreen
import app.bririvel.SetUriAndScrollCoroutine
import app.task.TaskLauncher
import app.task.TaskType
import app.ui.component.TemplateKeySelector
import app.me.settings.StickyHeader
import app.me.settings.HistoryPager
import app.me.settings.MeHeader
import app.ui.items.ListIndexLambda
import app.ui.option.optionItems
import app.util2.ToastUtil
import app.vip.buy.IndexedItemAccessor

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.brirarix.picture.core.data.AIVoiceType
import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.core.data.template.TemplateItem
import com.brirarix.picture.core.page.ai.video.AiVideoModel
import com.brirarix.picture.core.page.dress.DressViewModel
import com.brirarix.picture.core.page.life.LifeViewModel
import com.brirarix.picture.core.page.motion.BelreRixViewModel
import com.brirarix.picture.core.page.ps.PtuViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import com.brirarix.picture.vip.data.UserVipInfo
import com.brirarix.picture.vip.data.VipProduct


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the captured values of one of several lambdas; [kind] selects which one [invoke] runs.
 */
class ContentBuilder : (Any?) -> Any? {
    // Kinds 1 (Matisse's media grid) and 2 (Coil's placeholder/error painter transform) are
    // library internals R8 merged in here; they are in ContentBuilderLibraryCopies.kt.
    val kind: Int; val first: Any?; val second: Any?; val third: Any?
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        // General constructor. The caller must pair each kind with captures of exactly the types
        // its branch casts to, because a mismatch only fails as a ClassCastException when invoke
        // runs.
        this.kind = kind; this.first = first; this.second = second; this.third = third
    }
    /**
     * Fixes kind 16 and places the motion list, view model and current motion item in the slots
     * that branch 16 casts first, second and third to.
     */
    constructor(model: BelreRixViewModel, motionType: List<MotionItem>, context: MotionItem) {
        kind = 16; first = motionType; second = model; third = context
    }
    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Any kind without its own branch, including unknown ones, falls to the last branch, which
        // treats the argument as a task callback.
        when (kind) {
            0 -> {
                // For each WordItem group, this emits one title item whose span comes from
                // ItemKeyAdapterLazy, followed by one cell per word. The selection list and view
                // model are shared by all groups. For example, groups of 3 and 5 words give title,
                // 3 cells, title, 5 cells: 10 items in group order.
                p1 as LazyGridScope
                (first as List<WordItem>).forEach { item ->
                    p1.item(null, { ItemKeyAdapterLazy(0)(this) as androidx.compose.foundation.lazy.grid.GridItemSpan }, content = { ItemTitleContent(item) })
                    val emotions = item.words
                    val viewModel = third as WordLibraryViewModel
                    val selectedWords = second as SnapshotStateList<*>
                    // With key null, Compose keys these cells by position, so any per-item state
                    // follows the index rather than the word if the list changes.
                    p1.items(
                        count = emotions.size,
                        key = null,
                        span = null,
                        contentType = ItemKeyFactoryList(emotions, 1),
                        itemContent = { index ->
                            WordTagLambda(emotions, selectedWords, item, viewModel, 0).invoke(this, index)
                        }
                    )
                }

                return Unit
            }
            3 -> {
                p1 as LazyListScope
                // The product list is cast to ArrayList for IndexedItemAccessor, so it must really
                // be an ArrayList at runtime; otherwise building the list throws.
                val vipProductList = (first as UserVipInfo).filteredProducts
                val selectedProduct = second as VipProduct
                val onPurchase = third as (VipProduct) -> Unit
                p1.items(
                    count = vipProductList.size,
                    key = null,
                    contentType = IndexedItemAccessor(vipProductList as ArrayList<Any?>, 0),
                    itemContent = { index ->
                        VipProductItem(
                            itemIndex = index,
                            products = vipProductList,
                            selectedProduct = selectedProduct,
                            onPurchase = onPurchase
                        )
                    }
                )
                return Unit
            }
            4 -> {
                p1 as LazyGridScope
                val entries = first as List<*>
                val navigator = second as ChatSession
                // Emits one cell per entry, then a single footer item. The footer is added even
                // when entries is empty, so it is always the last item.
                p1.items(entries.size, null, null, ItemKeyFactoryList(entries, 4)) { index ->
                    GridEntryItem(entries, index, navigator)
                }
                val footer = third as (@Composable () -> Unit)
                p1.item { footer() }
                return Unit
            }
            5 -> {
                p1 as LazyListScope

                // Each capture here may be null. A null session list skips the session rows, and a
                // null content list skips both the spacer and the header. When both are present,
                // the session rows come first, then the spacer, then the header.
                val sessions = first as List<*>?
                val navigator = third as ChatSession
                if (sessions != null) {
                    p1.items(
                        count = sessions.size,
                        key = null,
                        contentType = ItemKeyFactoryList(sessions, 6),
                        itemContent = { index ->
                            ListEntryItem(sessions, index, navigator)
                        }
                    )
                }

                val content = second as List<*>?
                if (content != null) {
                    p1.item { EmptyItemContent() }
                    p1.item { HeaderContent(content, navigator) }
                }
                return Unit
            }
            6 -> {
                p1 as LazyStaggeredGridScope

                // A new selector is made each time the scope is built. Together with
                // ListIndexLambda, it supplies item keys, whereas the other list-building kinds
                // pass null keys.
                val keySelector = TemplateKeySelector()
                val list = first as List<*>
                val onClick = second as (Any?) -> Any?

                p1.items(
                    count = list.size,
                    key = ListIndexLambda(keySelector, list, 3),
                    contentType = ItemKeyFactoryList(list, 7),
                    span = null,
                    itemContent = { index -> TemplateGridItem(list, index, onClick) }
                )

                // The footer is added after the templates whatever the list's size, matching kind
                // 4.
                val footer = third as (@Composable () -> Unit)
                p1.item { footer() }
                return Unit
            }
            7 -> {
                p1 as LazyListScope

                // The same selected value and onSelect callback go to the leading item and to
                // every tag row built below.
                val selected = second as String
                val onSelect = third as (Any?) -> Any?
                p1.item(
                    key = null,
                    contentType = null,
                    content = {
                        AllTagItem(selected, onSelect)
                    }
                )

                val list = first as List<*>
                p1.items(
                    count = list.size,
                    key = null,
                    contentType = ItemKeyFactoryList(list, 9),
                    itemContent = { index ->
                        TagItem(
                            itemIndex = index,
                            contentList = list,
                            selected = selected,
                            onSelect = onSelect
                        )
                    }
                )

                return Unit
            }
            // Items are added in this order: the profile header, a sticky tab header, then the
            // history pager. The tab header and the pager are both given the same PagerState.
            8 -> {
                p1 as LazyListScope

                // Static header item
                p1.item(
                    key = null,
                    contentType = null,
                    content = { MeHeader() }
                )

                val coroutineScope = third as CoroutineScope
                val tabs = first as List<*>
                val pagerState = second as PagerState
                // Sticky header with pager content
                p1.stickyHeader(
                    key = null,
                    content = {
                        StickyHeader(tabs, pagerState, coroutineScope)(this)
                    }
                )

                // Footer item
                p1.item(
                    key = null,
                    contentType = null,
                    content = {
                        HistoryPager(pagerState)
                    }
                )

                return Unit
            }
            9 -> {
                p1 as LazyListScope
                val options = first as List<*>
                // The index and value state holders are shared by every option row rather than
                // copied per row.
                val selectedIndex = second as MutableIntState
                val selectedValue = third as MutableState<*>
                p1.items(
                    count = options.size,
                    key = null,
                    contentType = ItemKeyFactoryList(options, 11),
                    itemContent = { index ->
                        OptionListItem(
                            itemIndex = index,
                            contentList = options,
                            selectedIndex = selectedIndex,
                            selectedValue = selectedValue
                        )
                    }
                )
                return Unit
            }
            10 -> {
                // The argument is cast to Int, and the work is then launched on the captured
                // coroutine scope with the callback and navigator.
                p1 as Int
                val callback = second as (Any?) -> Any?
                val navigator = third as ChatSession
                (first as CoroutineScope).launch { onIndexSelected(callback, navigator) }
                return Unit
            }
            11 -> {
                // The order is: publish the player to the state holder, hand it to the first
                // callback, then attach a listener. After that, every playback state change is
                // forwarded to the third callback.
                val player: Player = p1 as ExoPlayer
                (second as MutableState<Player?>).value = player
                (first as (Player) -> Unit).invoke(player)
                val onPlaybackState = third as (Int) -> Unit
                player.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        onPlaybackState(playbackState)
                    }
                })
                return Unit
            }
            // Submits an AI video task. An empty or null prompt shows the toast below. In IMAGE
            // mode, a missing or empty image URI shows the same toast and stops. Any other mode
            // sends an empty string as the image instead.
            12 -> {
                val callback = p1 as kotlin.jvm.functions.Function3<*, *, *, *>
                val from = (third as AiVideoPage).route
                val model = first as AiVideoModel
                val context = second as Context
                val prompt = model.prompt.value as String?
                if (prompt != null && prompt.isNotEmpty()) {
                    var imageSourceUri = (model.imageUri.value as Uri?)?.toString()
                    val imageSourceIndex = (model.selectedIndex.value as Number).toInt()
                    val sourceMode = model.pages[imageSourceIndex] as ContentType
                    if (sourceMode == ContentType.IMAGE) {
                        if (imageSourceUri.isNullOrEmpty()) {
                            ToastUtil.show("请检查图片或文字是否填写完毕")
                            return Unit
                        }
                    } else {
                        imageSourceUri = ""
                    }
                    // Style, emotion and shot each send the code of the option at the currently
                    // selected index. For example, styleIndex 2 sends styles[2].code. An index
                    // outside its list throws rather than showing a toast.
                    val style = (model.styles[(model.styleIndex.value as Number).toInt()] as StyleOption).code
                    val emotion = (model.emotions[(model.emotionIndex.value as Number).toInt()] as EmotionOption).code
                    val shot = (model.shots[(model.shotIndex.value as Number).toInt()] as ShotOption).code
                    // Each submission gets a fresh random request id, so two taps create two
                    // separate tasks.
                    val requestId = java.util.UUID.randomUUID().toString()
                    val taskType = TaskType.AISHIPIN
                    // The image value appears twice: as the positional source argument and as the
                    // "image" parameter.
                    TaskLauncher.createTask(
                        context,
                        requestId,
                        taskType,
                        imageSourceUri,
                        mapOf(
                            "sourceMode" to sourceMode.code,
                            "prompt" to prompt,
                            "emotion" to emotion,
                            "style" to style,
                            "shot" to shot,
                            "image" to imageSourceUri
                        ),
                        from,
                        callback
                    )
                    return Unit
                }
                ToastUtil.show("请检查图片或文字是否填写完毕")
                return Unit
            }
            13 -> {
                // The popup is hidden in both cases. Only when false is passed does the code also
                // track a "dismiss" event and report a close of type BUY_BACK_POP, using the
                // screen's buy info, product name and page name.
                val displayBuyVip = p1 as Boolean
                val popVisible = (first as BuyViewModel).popVisible
                if (displayBuyVip) {
                    popVisible.value = false
                } else {
                    popVisible.value = false
                    TrackBean.track(TrackBean(eventName = "dismiss"))
                    val buyArgs = third as BaseBuyScreen
                    CommonUtils.reportCloseBuyEvent(second as ChatSession, PopType.BUY_BACK_POP, buyArgs.buyInfo, buyArgs.productName, buyArgs.pageName)
                }
                return Unit
            }
            14 -> {
                val callback = p1 as kotlin.jvm.functions.Function3<*, *, *, *>
                val from = (third as DressScreen).title
                val model = first as DressViewModel
                val context = second as Context
                // Starts a dress task only when an image URI is set, the template list is
                // non-null, and the template at the selected index exists and has a preview. If
                // any of these is missing, the same toast is shown.
                val imageData = (model.imageUri.value as Uri?)?.toString()
                if (imageData != null) {
                    val templatesState = model.templates
                    val templates = templatesState.value as List<TemplateItem>?
                    if (templates != null) {
                        val indexState = model.selectedIndex
                        val cloth = templates.getOrNull((indexState.value as Number).toInt())?.preview
                        if (cloth != null) {
                            // This re-reads the template list and index from state to find the
                            // current template. Its dressType defaults to 1 when the template or
                            // its extra has no value.
                            val current = (templatesState.value as List<TemplateItem>?)
                                ?.getOrNull((indexState.value as Number).toInt())
                            val dressType = current?.extra?.dressType ?: 1
                            val requestId = java.util.UUID.randomUUID().toString()
                            val taskType = TaskType.DRESS
                            TaskLauncher.createTask(
                                context,
                                requestId,
                                taskType,
                                imageData,
                                mapOf("cloth" to cloth, "dressType" to dressType),
                                from,
                                callback
                            )
                            return Unit
                        }
                    }
                }
                ToastUtil.show("请选择一张图片")
                return Unit
            }
            15 -> {
                val callback = p1 as kotlin.jvm.functions.Function3<*, *, *, *>
                // The life type is always CHILD here. The view model's createTask returns a
                // Boolean, and false shows the photo toast.
                val lifeType = PhotoMotionType.CHILD
                val from = (third as LifeScreen).name
                if (!(first as LifeViewModel).createTask(second as Context, lifeType, from, callback as Function3<*, *, *, *>)) {
                    ToastUtil.show("请选择一张照片")
                }
                return Unit
            }
            16 -> {
                // Adds one full-width video item under the fixed key "video" first. The motion
                // options follow it.
                p1 as LazyGridScope
                val motion = third as MotionItem
                // video item
                p1.item(
                    key = "video",
                    span = { ItemKeyAdapterLazy(27)(this) as androidx.compose.foundation.lazy.grid.GridItemSpan },
                    content = { MotionGridItem(motion)(this) }
                )
                val model = second as BelreRixViewModel
                // The selected index is passed as the current id. Each motion item becomes an
                // option made from its id and title, with null as the third argument.
                val currentId = (model.selectedIndex.value as Number).toInt()
                val destination = (first as List<MotionItem>).map { OptionItem(it.id, it.title, null) }
                optionItems(p1, 2131951880, currentId, destination, DispatchLambda(model, 14))
                return Unit
            }
            17 -> {
                val callback = p1 as kotlin.jvm.functions.Function3<*, *, *, *>
                val from = (third as PtuScreen).from
                val model = first as PtuViewModel
                val context = second as Context
                val image = model.imageUri
                // Requires both an image value and a non-empty prompt. The prompt is cast to
                // CharSequence, so a null prompt throws instead of reaching the toast.
                if (image.value != null) {
                    val prompt = model.prompt
                    if ((prompt.value as CharSequence).isNotEmpty()) {
                        val requestId = java.util.UUID.randomUUID().toString()
                        val taskType = TaskType.YONGZUIPTU
                        TaskLauncher.createTask(
                            context,
                            requestId,
                            taskType,
                            image.value.toString(),
                            mapOf("prompt" to prompt.value),
                            from,
                            callback
                        )
                        return Unit
                    }
                }
                ToastUtil.show("请检查图片和文字是否都填写完毕")
                return Unit
            }
            18 -> {
                // Passes the picked URI, the view model and the pager state to
                // SetUriAndScrollCoroutine, which runs on the captured scope.
                val uri = p1 as Uri
                val model = second as BririVelViewModel
                val pagerState = third as PagerState
                (first as CoroutineScope).launch { SetUriAndScrollCoroutine(model, uri, pagerState).run() }
                return Unit
            }
            else -> {
                val callback = p1 as kotlin.jvm.functions.Function3<*, *, *, *>
                val page = third as KouBoUploadScreen
                // Submits a digital-human task from the page's video and the model's text. An
                // empty text shows the toast and does nothing else.
                val videoUri = Uri.parse(page.videoUri)
                val taskType = TaskType.SHUZIREN
                val model = first as KouBoUploadViewModel
                val context = second as Context
                val from = page.screenName
                val text = model.text.value as String
                if (text.isEmpty() || videoUri == null) {
                    ToastUtil.show("请检查文案和视频是否准备齐全~")
                } else {
                    // getOrNull makes an out-of-range voice index yield no voice. For example,
                    // voiceIndex 5 with 3 voice types sends only the text.
                    val voice = model.voiceTypes.getOrNull((model.voiceIndex.value as Number).toInt()) as AIVoiceType?
                    val params = if (!page.skipInit && voice != null)
                        mapOf("text" to text, "voiceType" to voice.type)
                    else
                        mapOf("text" to text)
                    // Like the other task kinds, this uses a new random request id, and the video
                    // URI is passed as the task source string.
                    val requestId = java.util.UUID.randomUUID().toString()
                    TaskLauncher.createTask(context, requestId, taskType, videoUri.toString(), params, from, callback)
                }
                return Unit
            }
        }
    }
}
