/*
 * Builds lazy list and grid content for several screens and handles some of their events, with one
 * class covering every case through its type. invoke takes one argument whose meaning depends on
 * type. For most types it is a LazyListScope or LazyGridScope that receives items. For 1, 3, 4, 9,
 * 14 and the fallback it is an event value: a chosen product, a success flag, a Uri, an index, a
 * task callback or a voice path. The data and extras slots carry the captured state that each
 * branch casts back, and every branch returns Unit.
 */
package app.ui.lazy

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brirarix.picture.core.data.AIVoiceType
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.core.data.template.TemplateItem
import com.brirarix.picture.core.page.ai.video.AiVideoModel
import com.brirarix.picture.core.page.avatar.AvatarCreateViewModel
import com.brirarix.picture.core.page.dress.DressViewModel
import com.brirarix.picture.core.page.ps.PtuViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.vip.data.VipProduct
import app.matisse.ui.DispatchLambda
import app.media.ui.PagerItemContent
import app.model.AvatarItem
import app.entity.ContentType
import app.option.OptionItem
import app.image.ImageSource
import app.navigation.ChatSession
import app.pay.PayType
import app.privacy.KmScreenPage
import app.task.TaskLauncher
import app.task.TaskType
import app.ui.avatar.AvatarComposables
import app.avatar.AvatarGridItemLambda as AvatarHeaderContent
import app.ui.dress.DressComposables
import app.dress.DressViewModelCallback as DressSelectCallback
import app.dress.PresetList
import app.ui.gallery.GalleryItemContent
import app.ui.header.HeaderContent
import app.ui.option.optionItems
import app.ui.ptu.PtuComposables
import app.ui.ptu.PtuItemSpan
import app.ui.ptu.PtuSectionContent
import ai.video.demo.AnimatedImageItem
import ai.video.demo.ContentSection
import ai.video.demo.TipTextItem
import app.ui.video.SelectableItemContent
import app.util2.ToastUtil
import buy.BuyScreen

/**
 * 懒加载列表 / 网格内容构建器，按 type 分派到各页面的内容
 */
class LazyContentBuilder : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; any value outside 0 to 14 falls to the voice-recorded branch.
     */
    val type: Int
    /**
     * Holds captured state whose expected class depends on type, as data does; a slot of the wrong
     * class makes the cast in invoke throw ClassCastException.
     */
    val extras: Any?
    val data: Any?

    constructor(type: Int, extras: (Any?) -> Any?, data: Any?) {
        // Requires extras to be a one-argument function; it stores the same three fields as the
        // other constructor, which only orders the parameters differently.
        this.type = type
        this.extras = extras
        this.data = data
    }

    constructor(data: Any?, extras: Any?, type: Int) {
        this.type = type
        this.data = data
        this.extras = extras
    }

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val scope = p1 as LazyGridScope
                val items: List<*> = data as SnapshotStateList<*>
                val size = items.size
                // ItemKeyFactoryList goes in the contentType position while key and span stay
                // null, so cells are keyed by position and take the default one-cell span.
                val contentType = ItemKeyFactoryList(items, 0)
                val onItemClick = extras as (Any?) -> Any?
                scope.items(
                    size, null, null, contentType,
                    composableLambdaInstance(699646206, true, ComposeLambdas(items, 0, onItemClick))
                            .unchecked<@Composable LazyGridItemScope.(Int) -> Unit>()
                )
            }

            1 -> {
                // A product pick writes the product first and then that product's own pay type, so
                // the pay type state always matches the chosen product.
                val product = p1 as VipProduct
                (data as MutableState<VipProduct>).value = product
                val payType = product.payType
                (extras as MutableState<PayType>).value = payType
            }

            2 -> {
                val scope = p1 as LazyGridScope
                val span = ItemKeyAdapterLazy(9)
                val uploads = extras as SnapshotStateList<*>
                // The header cell reads the uploads list from extras, and the results grid below
                // it reads data; both are cast as snapshot lists.
                scope.item(
                    span = span as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = composableLambdaInstance(-1403704493, true, HeaderContent(uploads, 2))
                            .unchecked<@Composable LazyGridItemScope.() -> Unit>()
                )
                val results = data as SnapshotStateList<*>
                scope.items(
                    results.size, null, null, ItemKeyFactoryList(results, 0),
                    composableLambdaInstance(1229287273, true, GalleryItemContent(results, 0))
                            .unchecked<@Composable LazyGridItemScope.(Int) -> Unit>()
                )
            }

            3 -> {
                // A true flag means the capture succeeded, and the Uri in data is then required: a
                // null one throws at the !! before the callback runs. A false flag only shows a
                // toast.
                if (p1 as Boolean) {
                    val uri = data as Uri?
                    (extras as (Any?) -> Any?).invoke(uri!!)
                } else {
                    ToastUtil.show("未获取到视频，请重新拍摄")
                }
            }

            4 -> {
                // Clears the Boolean state before handing the Uri on, so the flag is already false
                // when the callback runs.
                val uri = p1 as Uri
                (data as MutableState<Boolean>).value = false
                (extras as (Any?) -> Any?).invoke(uri)
            }

            5 -> {
                val scope = p1 as LazyListScope
                // Items are all ImageSource entries in declaration order; the current source and
                // the select callback go to each item's content together with that array.
                val sources: Array<Any?> = ImageSource.entries.toTypedArray()
                val length = sources.size
                val contentType = ItemKeyFactoryList(sources.asList(), 15)
                val selected = data as ImageSource
                val onSelect = extras as (Any?) -> Any?
                scope.items(
                    length, null, contentType,
                    composableLambdaInstance(1600639390, true, PagerItemContent(4, sources, selected, onSelect))
                            .unchecked<@Composable LazyItemScope.(Int) -> Unit>()
                )
            }

            6 -> {
                val scope = p1 as LazyListScope
                val model = extras as AiVideoModel
                val mark = data as ContentType
                // Items are added in a fixed order: the animated image, the prompt field, then
                // either three setting rows for ContentType.TEXT or a single tip row for any other
                // mark.
                scope.item { with(AnimatedImageItem(mark, model)) { invoke() } }
                scope.item { with(ContentSection(model)) { promptField() } }
                if (mark == ContentType.TEXT) {
                    scope.item { with(ContentSection(model)) { styleItem() } }
                    scope.item { with(ContentSection(model)) { emotionItem() } }
                    scope.item { with(ContentSection(model)) { shotItem() } }
                } else {
                    scope.item { TipTextItem(this) }
                }
            }

            7 -> {
                val scope = p1 as LazyListScope
                val items = data as List<*>
                val size = items.size
                val contentType = ItemKeyFactoryList(items, 12)
                // The selected state is not read here, only passed to each item's content, so this
                // builder does not depend on its value.
                val selected = extras as MutableState<*>
                scope.items(
                    size, null, contentType,
                    composableLambdaInstance(-632812321, true, SelectableItemContent(items, selected, 0))
                            .unchecked<@Composable LazyItemScope.(Int) -> Unit>()
                )
            }

            8 -> {
                val scope = p1 as LazyGridScope
                val span = ItemKeyAdapterLazy(22)
                val header = extras as AvatarItem
                // The header, the option cells and the footer are added in that order; the two
                // ItemKeyAdapterLazy values serve as the spans of the header and footer.
                scope.item(
                    span = span as LazyGridItemSpanScope.() -> GridItemSpan,
                    // The header cell is a class with a composable invoke, not a function object, so it
                    // is called from a lambda.
                    content = { AvatarHeaderContent(header)(this) }
                )
                val model = data as AvatarCreateViewModel
                // The selected index is read once when the builder runs, not once per cell.
                val selectedIndex: Int = model.selectedIndex.value
                val options = model.avatarItems.map { avatar: AvatarItem ->
                    OptionItem(avatar.id, avatar.imageUrl.ifEmpty { avatar.style }, null)
                }
                // Option ids are avatar ids, and the label is always null; a style with no
                // picture shows its word.
                optionItems(scope, 2131951880, selectedIndex, options, DispatchLambda(model, 10))
                scope.item(
                    span = ItemKeyAdapterLazy(23) as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = AvatarComposables.footer.unchecked<@Composable LazyGridItemScope.() -> Unit>()
                )
            }

            9 -> {
                val index = p1 as Int
                // getOrNull keeps an index past the end from throwing. With two products and index
                // 5, the product is null, selectedIndex still becomes 5, and the pay type falls
                // back to PayType.ALIPAY.
                val product = (data as BuyScreen).state.products.getOrNull(index) as VipProduct?
                val viewModel = extras as BuyViewModel
                viewModel.selectedIndex.value = index
                val payType = if (product != null) product.payType else PayType.ALIPAY
                viewModel.payType.value = payType
            }

            10 -> {
                val scope = p1 as LazyListScope
                // Items are the paywall layouts of the debug page (PresetList), and each one receives the page and
                // session.
                val entries: List<*> = PresetList.entries
                // PresetList.entries gives one list item per entry, in declaration order.
                val size = entries.size
                val contentType = ItemKeyFactoryList(entries, 22)
                val page = data as KmScreenPage
                val session = extras as ChatSession
                scope.items(
                    size, null, contentType,
                    composableLambdaInstance(-632812321, true, PagerItemContent(5, entries, page, session))
                            .unchecked<@Composable LazyItemScope.(Int) -> Unit>()
                )
            }

            11 -> {
                val scope = p1 as LazyGridScope
                val span = ItemKeyAdapterLazy(25)
                val viewModel = extras as DressViewModel
                scope.item(
                    span = span as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = composableLambdaInstance(-1786678514, true, HeaderContent(viewModel, 8))
                            .unchecked<@Composable LazyGridItemScope.() -> Unit>()
                )
                val templates = data as List<TemplateItem>?
                if (templates == null) {
                    scope.item(content = DressComposables.placeholder.unchecked<@Composable LazyGridItemScope.() -> Unit>())
                } else {
                    val selectedIndex: Int = viewModel.selectedIndex.value
                    val options = templates.map { item ->
                        // 优先使用缩略图，其次原图
                        val image = item.cover.ifEmpty { item.preview.orEmpty() }
                        // Every option gets id 0 and uses the template name as its label. A
                        // template with an empty cover and preview "b.jpg" gets "b.jpg" as its
                        // image.
                        OptionItem(0, image, item.name)
                    }
                    // The selected index is read once at build time and passed, along with
                    // DressSelectCallback(viewModel, 0) as the selection handler, to optionItems.
                    optionItems(scope, 2131951878, selectedIndex, options, DressSelectCallback(viewModel, 0))
                }
                scope.item(
                    span = ItemKeyAdapterLazy(26) as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = DressComposables.footer.unchecked<@Composable LazyGridItemScope.() -> Unit>()
                )
            }

            12 -> {
                val scope = p1 as LazyGridScope
                val span = ItemKeyAdapterLazy(28)
                val viewModel = data as PtuViewModel
                // Two section cells, built from the same view model with PtuSectionContent
                // variants 0 and 1, and then a title cell come before the image choices.
                scope.item(
                    span = span as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = composableLambdaInstance(124819455, true, PtuSectionContent(viewModel, 0))
                            .unchecked<@Composable LazyGridItemScope.() -> Unit>()
                )
                scope.item(
                    span = ItemKeyAdapterLazy(29) as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = composableLambdaInstance(-182135946, true, PtuSectionContent(viewModel, 1))
                            .unchecked<@Composable LazyGridItemScope.() -> Unit>()
                )
                scope.item(
                    span = PtuItemSpan(0) as LazyGridItemSpanScope.() -> GridItemSpan,
                    content = PtuComposables.sectionTitle.unchecked<@Composable LazyGridItemScope.() -> Unit>()
                )
                // Three fixed Int values are the choices; the selected state from extras is handed
                // to each cell's content.
                val images = listOf(2131230984, 2131230985, 2131230986)
                val size = images.size
                val contentType = ItemKeyFactoryList(images, 14)
                val selected = extras as MutableState<*>
                scope.items(
                    size, null, null, contentType,
                    composableLambdaInstance(1229287273, true, SelectableItemContent(images, selected, 1))
                            .unchecked<@Composable LazyGridItemScope.(Int) -> Unit>()
                )
            }

            13 -> {
                val scope = p1 as LazyListScope
                val templates = data as SnapshotStateList<*>
                val size = templates.size
                val contentType = ItemKeyFactoryList(templates, 2)
                val viewModel = extras as BririVelViewModel
                scope.items(
                    size, null, contentType,
                    composableLambdaInstance(-1091073711, true, PagerItemContent(6, templates, viewModel, templates))
                            .unchecked<@Composable LazyItemScope.(Int) -> Unit>()
                )
            }

            14 -> {
                // The callback is passed unchanged to TaskLauncher.createTask in every branch that
                // creates a task.
                val onTaskCreateCallback = p1 as Function3<Any?, Any?, Any?, Any?>
                val viewModel = data as BririVelViewModel
                val ctx = extras as Context
                val text: String = viewModel.text.value
                val currentPage = viewModel.templatePagerState.currentPage
                // Indexing by the pager's current page requires templates to have an entry at that
                // page; an empty list throws here, before any readiness check.
                val item: TemplateItem = viewModel.templates[currentPage]
                val resource = item.preview
                val voiceIndex: Int = viewModel.voiceIndex.value
                // The voice type is looked up the same way, so voiceIndex must lie inside
                // voiceTypes even for the recording branch, which does not use it.
                val type: AIVoiceType = viewModel.voiceTypes[voiceIndex]
                HashMap<String, Any?>()
                val modePage = viewModel.modePagerState.currentPage
                val modelId = item.preview
                val templateType = item.mode
                // Mode page 0 builds a text request with the text and the voice type id, and any
                // other page builds a recording request with the audio path. Both need non-empty
                // input and a non-null preview; otherwise only a toast is shown.
                if (modePage == 0) {
                    // 文字驱动
                    if (text.length != 0 && resource != null) {
                        // A template mode of -1 sends the preview as the task resource and no
                        // model id. Any other mode sends an empty resource and the preview as
                        // modelId, so the preview reaches the task either way.
                        if (templateType == -1) {
                            // Each tap makes a new random UUID, so repeated taps create separate
                            // tasks.
                            val taskId = java.util.UUID.randomUUID().toString()
                            TaskLauncher.createTask(
                                ctx, taskId, TaskType.ZHAOPIANSHUOHUA, resource,
                                mapOf("text" to text, "voiceType" to type.typeId),
                                "image-speak", onTaskCreateCallback
                            )
                        } else {
                            val taskId = java.util.UUID.randomUUID().toString()
                            TaskLauncher.createTask(
                                ctx, taskId, TaskType.ZHAOPIANSHUOHUA, "",
                                mapOf("text" to text, "voiceType" to type.typeId, "modelId" to modelId),
                                "image-speak", onTaskCreateCallback
                            )
                        }
                    } else {
                        ToastUtil.show("请检查图片, 文字或者录音是否准备齐全")
                    }
                } else {
                    // 录音驱动
                    val recordedVoice: State<String> = viewModel.audioPath
                    // The recorded path is read from the state here and again for the request map;
                    // an empty path counts as not ready.
                    if (recordedVoice.value.length != 0 && resource != null) {
                        if (templateType == -1) {
                            val taskId = java.util.UUID.randomUUID().toString()
                            TaskLauncher.createTask(
                                ctx, taskId, TaskType.ZHAOPIANSHUOHUA, resource,
                                mapOf("voice" to recordedVoice.value),
                                "image-speak", onTaskCreateCallback
                            )
                        } else {
                            val taskId = java.util.UUID.randomUUID().toString()
                            TaskLauncher.createTask(
                                ctx, taskId, TaskType.ZHAOPIANSHUOHUA, "",
                                mapOf("voice" to recordedVoice.value, "modelId" to modelId),
                                "image-speak", onTaskCreateCallback
                            )
                        }
                    } else {
                        ToastUtil.show("请检查图片, 文字或者录音是否准备齐全")
                    }
                }
            }

            else -> {
                // The fallback for any other type treats the argument as a voice path: it clears
                // the Boolean state in extras, then passes the path to onVoiceRecorded.
                val voice = p1 as String
                (extras as MutableState<Boolean>).value = false
                (data as BririVelViewModel).onVoiceRecorded(voice)
            }
        }
        // Every branch ends here, so callers use this builder only for its effects.
        return Unit
    }
}

/**
 * The item content as the lazy scope takes it. A composable lambda object answers to every
 * function arity, so an `as` to a composable function type (which checks the arity) refuses it;
 * this cast does not check.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.unchecked(): T = this as T
