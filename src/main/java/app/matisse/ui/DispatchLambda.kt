/*
 * Packs many small callbacks into one class. The constructor's kind picks a branch, target is the
 * object that branch works on, and envelope is the callback's argument. Most branches push a value
 * into view-model or Compose state. Others add items to a LazyListScope, draw content, or run a
 * DisposableEffect body that turns on edge-to-edge drawing. Each branch casts both target and
 * envelope to the types it expects, so a kind paired with the wrong objects fails with
 * ClassCastException. Kind 17 checks a picked video through the content resolver before storing
 * it.
 */
package app.matisse.ui

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import app.chooseimage.ChooseImageEmptyItem
import app.chooseimage.DescriptionItemContent
import app.chooseimage.ImageItem
import app.chooseimage.NetworkImageItem
import app.chooseimage.SimpleChooseImageScreen
import app.chooseimage.SimpleDemoScreen
import app.chooseimage.VideoItemContent
import app.compose.screens.GridItemsContent
import com.brirarix.picture.core.data.home.HomeItemV4
import app.compose.screens.ListItemAccessor
import app.reflect.ActivityThreadHelper
import app.log.VideoLog
import app.photo.fix.FixPhotoComposables
import app.photo.fix.FixPhotoImageItem
import app.photo.fix.FixPhotoScreen
import app.belrerix.ItemTitleContent
import app.belrerix.SimpleMotionItem
import app.belrerix.SimpleMotionScreen
import app.storage.MmkvStore
import app.state.MutableBoolean
import app.tracking2.TrackBean
import app.vip.buy.IndexedItemAccessor
import app.vip.buy.LazyListItemRenderer
import app.ui.widget.StatusBar
import app.util2.ToastUtil
import app.vip.VipManager
import com.brirarix.picture.core.home.MainViewModel
import com.brirarix.picture.core.home.tab.chat.ChatViewModel
import com.brirarix.picture.core.home.tab.discover.DiscoverViewModel
import com.brirarix.picture.core.page.avatar.AvatarCreateViewModel
import com.brirarix.picture.core.page.bot.BrameVikViewModel
import com.brirarix.picture.core.page.feed.TemplateViewModel
import com.brirarix.picture.core.page.motion.BelreRixViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel
import com.brirarix.picture.core.page.shuziren.KouBoViewModel
import java.io.IOException

/** Shared function body; [kind] selects which branch runs against [target]. */
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(envelope: Any?): Any? = when (kind) {
        17 -> {
            val uri = envelope as Uri
            val model = target as KouBoViewModel
            // Only mp4/mov videos within the duration and size limits are accepted
            val accepted = try {
                // Reads duration, size, MIME type and file path for the picked URI in a single
                // query.
                val cursor = ActivityThreadHelper.currentApplication().contentResolver
                    .query(uri, arrayOf("duration", "_size", "mime_type", "_data"), null, null, null)
                // A null cursor rejects the video without sending any tracking event.
                if (cursor == null) {
                    false
                } else cursor.use {
                    cursor.moveToFirst()
                    val duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"))
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"))
                    val mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
                    val path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                    VideoLog.log(size, duration, mimeType, path)
                    // Duration must be at most 600000, which is 600 s since MediaStore reports
                    // milliseconds, and size at most 104857600 bytes (100 × 1024 × 1024). A 700000
                    // ms clip or a 120 MB file is rejected even if it is mp4.
                    duration <= 600000 && size <= 104857600L &&
                        (mimeType!!.contains("mp4", false) || mimeType.contains("mov", false))
                }
            } catch (e: Exception) {
                // Any exception while querying or reading lands here, including a null MIME type
                // hitting the !! check. It is tracked as an ex_catch event with type koubo and the
                // stack trace.
                val params = mapOf(
                    Pair("type", "koubo"),
                    Pair("exception", e.stackTraceToString()),
                )
                TrackBean.track(TrackBean(eventName = "ex_catch", properties = params))
                // After an exception the video is accepted anyway, so the URI still reaches the
                // view model.
                true
            }
            if (accepted) {
                // Only an accepted URI is stored; a rejected one leaves videoUri unchanged and
                // shows the toast instead.
                model.videoUri.value = uri
            } else {
                ToastUtil.show(
                    5000,
                    "\u4e0a\u4f20\u89c6\u9891\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u89c6\u9891\u662f\u5426\u5c0f\u4e8e100M\uff0c\u65f6\u957f\u5c0f\u4e8e1\u5206\u949f\uff0c\u683c\u5f0f\u4e3amp4"
                )
            }
            Unit
        }
        16 -> {
            val it = envelope as String
            (target as BririVelViewModel).text.value = it
            Unit
        }
        18 -> {
            val it = envelope as String
            (target as KouBoUploadViewModel).text.value = it
            Unit
        }
        13 -> {
            // Passing null for both key and content type makes the list key these items by
            // position.
            val lazyScope = envelope as LazyListScope
            val bridge = target as FixPhotoScreen
            lazyScope.item(null, null) { FixPhotoImageItem(bridge)(this) }
            // The VIP item sits between the image item and the footer only for VIP users, so this
            // list has either two or three items.
            if (VipManager.isVip()) {
                lazyScope.item(null, null, FixPhotoComposables.vipItem)
            }
            lazyScope.item(null, null, FixPhotoComposables.footerItem)
            Unit
        }
        19 -> {
            (target as ContentDrawScope).drawContent()
            Unit
        }
        20 -> {
            val lazyScope = envelope as LazyListScope
            val bridge = target as SimpleChooseImageScreen
            // A video template gets a NetworkImageItem row, anything else an ImageItem row. Both
            // cases end with the same empty item.
            if (bridge.templateItem.isVideo) {
                lazyScope.item(null, null) { with(NetworkImageItem(bridge)) { Content() } }
            } else {
                lazyScope.item(null, null) { with(ImageItem(bridge)) { Content() } }
            }
            lazyScope.item(null, null, ChooseImageEmptyItem)
            Unit
        }
        1 -> {
            // The cast only checks that the failure is an IOException; any IOException sets the
            // flag to true.
            envelope as IOException
            (target as MutableBoolean).value = true
            Unit
        }
        15 -> {
            val lazyScope = envelope as LazyListScope
            val bridge = target as SimpleMotionScreen
            lazyScope.item(null, null) { SimpleMotionItem(bridge)(this) }
            lazyScope.item(null, null) { ItemTitleContent(bridge)(this) }
            Unit
        }
        3 -> {
            val lazyScope = envelope as LazyListScope
            val list = target as SnapshotStateList<HomeItemV4>
            // One item per list element. ListItemAccessor gives each index its content type, and
            // GridItemsContent draws that index from the same snapshot list.
            lazyScope.items(
                list.size,
                null,
                ListItemAccessor(list, 1),
                { index -> GridItemsContent(list, 1)(this, index) }
            )
            Unit
        }
        4 -> {
            // The Boolean argument is not read; any call clears the chat input.
            envelope as Boolean
            (target as ChatViewModel).inputText.value = ""
            Unit
        }
        6 -> {
            val tag = envelope as String
            (target as DiscoverViewModel).selectedTag.value = tag
            Unit
        }
        14 -> {
            val index = envelope as Int
            (target as BelreRixViewModel).selectedIndex.intValue = index
            Unit
        }
        10 -> {
            val index = envelope as Int
            (target as AvatarCreateViewModel).selectedIndex.intValue = index
            Unit
        }
        2 -> {
            // Only a true argument writes warn_guide as false to MMKV. The guide state is cleared
            // to null in both cases.
            val skipGuide = envelope as Boolean
            if (skipGuide) {
                MmkvStore.mmkv.putBoolean("warn_guide", false)
            }
            (target as MainViewModel).guideState.value = null
            Unit
        }
        7 -> {
            // Only the width is kept: an IntSize of 360×640 stores 360.
            val size = envelope as IntSize
            (target as MutableIntState).intValue = size.width
            Unit
        }
        5 -> {
            val query = envelope as String
            (target as (String, Boolean) -> Unit).invoke(query, false)
            Unit
        }
        11 -> {
            envelope as Boolean
            (target as BrameVikViewModel).inputText.value = ""
            Unit
        }
        12 -> {
            val index = envelope as Int
            (target as TemplateViewModel).selectedIndex.intValue = index
            Unit
        }
        8 -> {
            val lazyScope = envelope as LazyListScope
            // IndexedItemAccessor supplies each index's content type and
            // LazyListItemRenderer(list, 2) draws it.
            val list = target as ArrayList<Any?>
            lazyScope.items(
                list.size,
                null,
                IndexedItemAccessor(list, 1),
                { index -> with(LazyListItemRenderer(list, 2)) { invoke(index) } }
            )
            Unit
        }
        9 -> {
            val activity = target as ComponentActivity
            val scope = envelope as DisposableEffectScope
            // Both status bar scrims are 0. Because detectDarkMode always returns false, auto
            // picks the light-mode style for both bars.
            val statusBarStyle = SystemBarStyle.auto(0, 0) { false }
            val navigationBarStyle = SystemBarStyle.auto(StatusBar.LIGHT_SCRIM, StatusBar.DARK_SCRIM) { false }
            activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
            // Nothing is undone on dispose, so edge-to-edge stays on after the effect leaves
            // composition.
            scope.onDispose { }
        }
        else -> {
            // Reached by kind 0 and by any kind not listed above.
            val lazyScope = envelope as LazyListScope
            val bridge = target as SimpleDemoScreen
            lazyScope.item(null, null) { VideoItemContent(bridge.item) }
            lazyScope.item(null, null) { DescriptionItemContent(bridge.item) }
            Unit
        }
    }
}
