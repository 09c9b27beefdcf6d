/*
 * One single-argument callback whose behaviour is chosen by kind, with the five untyped fields
 * cast to different types in each branch. Kind 0 handles a picked chat string: it reports it and
 * launches a jump of the list in the supplied coroutine scope. Kind 1, built by the secondary
 * constructor, fills a settings LazyList with a top item, the visible menu rows and a trailing
 * spacer. Kind 2 fills an AI photo LazyGrid with full-width header rows and the style options.
 * Every other kind checks the chosen images on the motion screen and starts a task or job, or
 * shows a toast.
 */
package app.chat2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.ui.ComposeSwitchLambda
import app.me.settings.MeSettings
import app.me.settings.SettingsItemContent
import app.me.settings.SettingsSpacerContent
import app.navigation.ChatSession
import app.vip.VipManager
import app.task.TaskLauncher
import app.util2.ToastUtil
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.config.AppConfig
import app.image.ImageSource
import androidx.compose.runtime.currentComposer
import model.ItemData
import app.model.MotionTab
import app.belrerix.MotionSelectImageScreen
import app.belrerix.MotionSelectJob
import ai.photo.ui.AiPhotoCallback
import ai.photo.ui.AiPhotoScreen
import ai.photo.ui.GridItemLambda
import ai.photo.ui.TextToImageBar
import com.brirarix.picture.core.home.tab.me.MeViewModel
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import com.brirarix.picture.core.page.motion.MotionSelectViewModel
import com.brirarix.picture.user.data.UserAccountBean
import com.brirarix.picture.vip.data.UserVipInfo
import kotlin.enums.EnumEntries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The fields have no fixed type; each kind reads them as different objects, so a caller must pass
 * values matching the kind or the casts in invoke throw ClassCastException.
 */
class PageContentLambda(
    val userState: Any?,
    val viewModel: Any?,
    val context: Any?,
    val callback: Any?,
    val stateValue: Any?,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Builds a kind 1 instance; the argument order differs from the primary constructor, with
     * stateValue second here but fifth there.
     */
    constructor(
        userState: State<UserAccountBean?>,
        stateValue: MutableState<Boolean>,
        viewModel: MeViewModel,
        context: Context,
        callback: ChatSession
    ) : this(userState, viewModel, context, callback, stateValue, 1)

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Field roles for this kind follow ConversationItemLambda: userState is the scroll
                // callback, viewModel the scope, context the item list, callback the list state
                // and stateValue the flag.
                val text = input as String
                (userState as (String, Boolean) -> Unit).invoke(text, true)
                val list = context as List<Any?>
                val listState = callback as LazyListState
                val scrollFlag = stateValue as MutableState<Boolean>
                (viewModel as CoroutineScope).launch {
                    ScrollToTopSuspend(
                        list,
                        listState,
                        scrollFlag
                    )
                }
                return
            }
            1 -> {
                val scope = input as LazyListScope
                // The fixed top item always comes first, and menu rows follow in enum order.
                scope.item(content = SettingsTopItem)
                for (menuItem in app.me.settings.menuItems) {
                    // Each entry's visibility is decided by its position in the menu enum
                    val visible: Boolean = when (menuItem.ordinal) {
                        0 -> {
                            // Ordinal 0 is shown only when VIP info is loaded and refund equals 1;
                            // a null info hides it.
                            val value: UserVipInfo? = VipManager.vipInfo.value
                            value != null && value.refund == 1
                        }
                        5 -> {
                            // Example: a stored channel starting with hw on a build whose channel
                            // also starts with hw always shows ordinal 5; any other pairing falls
                            // to the VIP and click-count check.
                            val installChannel = MmkvStore.mmkv.getString("first_install_channel", "")!!
                            // Always shown for "hw" installs on an "hw" build, otherwise limited by click count
                            if (!installChannel.startsWith("hw") ||
                                !AppConfig.channel.startsWith("hw")
                            ) {
                                // A VIP user with a stored count of 1 sees the row, while a count
                                // of 2 or more, or a non-VIP user, hides it; a missing count reads
                                // as 0.
                                VipManager.isVip() &&
                                    MmkvStore.getInt(
                                        ConfigKey.KEY_CLICK_FEEDBACK_TIMES,
                                        0
                                    ) < 2
                            } else {
                                true
                            }
                        }
                        7 -> {
                            // Ordinal 7 needs a loaded account with a non-null, non-empty token,
                            // so it is hidden while no account is loaded.
                            val value = (userState as State<UserAccountBean?>).value
                            value != null && !value.token.isNullOrEmpty()
                        }
                        // Ordinal 9 follows the same boolean state that the trailing spacer
                        // receives.
                        9 -> (stateValue as MutableState<Boolean>).value
                        else -> true
                    }
                    if (visible) {
                        val row = SettingsItemContent(
                            menuItem,
                            viewModel as MeViewModel,
                            context as Context,
                            callback as ChatSession
                        )
                        scope.item { with(row) { Content() } }
                    }
                }
                // The spacer is added once, after all menu rows.
                val spacer = SettingsSpacerContent(stateValue as MutableState<Boolean>)
                scope.item { with(spacer) { Content() } }
                return
            }
            2 -> {
                val scope = input as LazyGridScope
                val model = userState as AiPhotoViewModel
                // Grid order is fixed: header, text bar, switch row, then the option items. The
                // first three span the whole line, as on the picture page (AiPhotoCallback kind 2).
                scope.item(span = { GridItemSpan(maxLineSpan) }) { GridItemLambda(2, model)(this) }
                // Field roles for this kind: userState is the view model, context the text,
                // callback the Android context, viewModel the screen and stateValue the image
                // source.
                val text = context as String
                val ctx = callback as Context
                val screen = viewModel as AiPhotoScreen
                val bar = TextToImageBar(screen, text, model, ctx)
                scope.item(span = { GridItemSpan(maxLineSpan) }) { bar(this) }
                val source = stateValue as ImageSource
                val sizeChooser = ComposeSwitchLambda(source, model, 6)
                scope.item(span = { GridItemSpan(maxLineSpan) }) { sizeChooser(this, currentComposer, 0) }
                // The current size index is passed as the selected entry of the option grid.
                val selected = model.sizeIndex.value
                val options = model.styles
                // Capacity only presizes the list: the styles' size when they form a Collection,
                // otherwise 10; the loop adds every option either way.
                val capacity = if (options is Collection<*>) options.size else 10
                val list = ArrayList<ItemData>(capacity)
                for (option in options) {
                    val id = option.style
                    val name = option.name
                    // Each style becomes an ItemData with its style as id, its name, and null as
                    // the third value.
                    list.add(ItemData(id, name, null))
                }
                // Picks from the option grid are forwarded to a kind 1 AiPhotoCallback on the same
                // model.
                val onPick = AiPhotoCallback(1, model)
                scope.addOptionGridItems(
                    2131951880,
                    selected,
                    list,
                ) { onPick(it) }
                return
            }
            else -> {
                // Here input is the task-created callback, context the screen, viewModel the
                // Android context, callback the tab entries, stateValue the pager and userState
                // the view model.
                val onTaskCreateCallback = input as Function3<*, *, *, *>
                val screen = context as MotionSelectImageScreen
                val item = screen.item
                val currentPage = (stateValue as PagerState).currentPage
                // The pager's current page indexes the tab entries; a page outside the entries
                // makes get throw.
                val tab = (callback as EnumEntries<*>).get(currentPage) as MotionTab
                val model = userState as MotionSelectViewModel
                val ctx = viewModel as Context
                val from = screen.from
                val position = screen.position
                // The single tab needs one image; the other tab needs both the first and the
                // second image.
                if (tab == MotionTab.SINGLE) {
                    val value = model.singleImageUri.value
                    val uri = value as Uri?
                    if (uri != null) {
                        // Each task gets a fresh random UUID as its id, and the screen position is
                        // sent under the mode key.
                        val id = java.util.UUID.randomUUID().toString()
                        val imageUri = uri.toString()
                        TaskLauncher.createTask(
                            ctx, id, item, imageUri,
                            mapOf(Pair("mode", position)),
                            from, onTaskCreateCallback
                        )
                        return
                    }
                } else {
                    val firstValue = model.firstImageUri.value
                    val firstUri = firstValue as Uri?
                    if (firstUri != null) {
                        val secondValue = model.secondImageUri.value
                        val secondUri = secondValue as Uri?
                        if (secondUri != null) {
                            // The two-image job runs in the view model scope, so invoke returns
                            // before it finishes and clearing the model cancels it.
                            model.viewModelScope.launch {
                                MotionSelectJob(
                                    model,
                                    firstUri,
                                    secondUri,
                                    ctx,
                                    item,
                                    position,
                                    from,
                                    onTaskCreateCallback
                                ).run()
                            }
                            return
                        }
                    }
                }
                // Reached whenever a required image is missing on either tab; it shows a toast and
                // starts nothing.
                ToastUtil.show("请检查图片和文字是否都填写完毕")
                return
            }
        }
    }
}
