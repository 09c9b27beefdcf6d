/*
 * Packs click handlers of several screens into one function object: each constructor fills the
 * untyped fields target, lastClick, extra, host and callback plus a kind number, and invoke casts
 * the fields back to the types that kind expects. Apart from kind 1, a permission gate, every kind
 * drops clicks within 500 ms of the last handled one, runs its work, stores the click time in the
 * shared MutableLongState and reports a label to BankRegistry. The work covers a settings menu
 * action, a recording timer toggle, the buy page close button, buy page previews, feedback sending
 * and demo task launches.
 */
package app.me.settings

import android.content.Context
import app.task.dispatchAction
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.audio.WavRecorder
import app.chooseimage.SimpleDemoWithListScreen
import app.dress.PresetList
import app.navigation.ChatSession
import app.permissions.PermissionRequester
import app.belrerix.MotionSelectImageScreen
import picture.util.PictureUtils
import app.pay.PayFrom
import app.pay.PopType
import app.storage.ConfigKey
import app.storage.MmkvStore
import app.stream.RecordLoop
import app.audio.SilenceDetectionConfig
import app.stream.WaveConfig
import app.task.TaskLauncher
import app.task.TaskType
import app.util2.ToastUtil
import app.ui.widget.TimerLoop
import app.util2.CommonUtils
import app.vip.VipManager
import app.vip.buy.BaseBuyScreen
import app.vip.buy.VipBuyScreen
import bank.detect.BankRegistry
import buy.BuyScreen
import com.brirarix.picture.core.data.buy.BuyViewModel
import com.brirarix.picture.core.data.home.HomeSubItem
import com.brirarix.picture.core.home.tab.me.MeViewModel
import com.brirarix.picture.ui.widget.TimerViewModel
import com.brirarix.picture.vip.data.VipProduct
import feedback.SubmitFeedbackAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Used as a plain () -> Unit, such as a button onClick; a caller that stores other types than its
 * kind casts to gets a cast failure on the first click.
 */
class ThrottledAction : () -> Unit {
    /**
     * 0 settings menu, 1 permission gate, 2 recorder, 3 buy page close, 4 buy previews, 5
     * feedback; any other value takes the demo branch.
     */
    val kind: Int
    /**
     * Report label for kinds 0, 2, 4 and the demo branch, a VipProduct for 3, a CoroutineScope for
     * 5 and a PermissionRequester for 1.
     */
    val target: Any?
    val lastClick: Any?
    val extra: Any?
    val host: Any?
    val callback: Any?

    constructor(
        lastClick: MutableLongState,
        product: VipProduct?,
        buyViewModel: BuyViewModel,
        buyScreen: BuyScreen,
        host: ChatSession,
    ) {
        this.kind = 3
        this.lastClick = lastClick
        this.target = product
        this.extra = buyViewModel
        this.callback = buyScreen
        this.host = host
    }

    constructor(
        lastClick: MutableLongState,
        scope: CoroutineScope,
        host: ChatSession?,
        loading: MutableState<String>,
        refreshing: MutableState<String>,
    ) {
        this.kind = 5
        this.lastClick = lastClick
        this.target = scope
        this.host = host
        this.extra = loading
        this.callback = refreshing
    }

    constructor(
        target: Any?,
        lastClick: Any?,
        extra: Serializable?,
        host: Any?,
        callback: Any?,
        kind: Int,
    ) {
        // Generic form for kinds without their own constructor; extra is typed Serializable here,
        // so whatever that kind casts extra to must also be Serializable.
        this.kind = kind
        this.target = target
        this.lastClick = lastClick
        this.extra = extra
        this.host = host
        this.callback = callback
    }

    constructor(
        label: String,
        lastClick: MutableLongState,
        model: MeViewModel,
        context: Context,
        host: ChatSession,
        menuType: MeMenuType,
    ) {
        this.kind = 0
        this.target = label
        this.lastClick = lastClick
        this.extra = context
        this.host = host
        this.callback = menuType
    }

    override fun invoke() {
        // Kind 1 is not click-throttled; here lastClick holds the list to fill.
        if (kind == 1) {
            val requester = target as PermissionRequester
            if (!requester.allGranted.value) {
                // The stored flag defaults to true when absent: then extra's items are appended to
                // the list held in lastClick and the callback state is set true, while a stored
                // false launches the permission requests directly; with all permissions granted,
                // host runs as a () -> Unit instead.
                if (MmkvStore.mmkv.getBoolean("fp", true)) {
                    val src = extra as ArrayList<Any?>
                    val dest = lastClick as ArrayList<Any?>
                    dest.addAll(src)
                    (callback as MutableState<Boolean>).value = true
                } else {
                    requester.launchPermissions()
                }
            } else if (requester.allGranted.value) {
                (host as () -> Unit)()
            }
            // Returning here keeps kind 1 out of the throttle, the timestamp update and click
            // reporting.
            return
        }

        // Ignore clicks that come within 500 ms of the last handled one.
        val time = SystemClock.uptimeMillis()
        val state = lastClick as MutableLongState
        // The time is stored only after a branch runs, so ignored clicks do not extend the window.
        // Example: last handled at 10,000 ms, a click at 10,300 gives 9,800 and is dropped, while
        // one at 10,500 gives 10,000 and is handled.
        if (time - 500 < state.longValue) {
            return
        }
        when (kind) {
            0 -> {
                MeViewModel.handleMenuAction(extra as Context, host as ChatSession?, callback as MeMenuType)
                state.longValue = time
                BankRegistry.reportClick(target as String)
            }

            2 -> {
                // Shared with the caller and true while recording; it is flipped at the end of
                // every handled click, even when a locked view model skipped the start.
                val runningFlag = extra as Ref.BooleanRef
                val vm = host as TimerViewModel
                if (runningFlag.element) {
                    vm.stop()
                } else {
                    vm.onFinished = callback as (String) -> Unit
                    if (!vm.locked.value) {
                        vm.isRecording.value = true
                        val path = vm.filePath
                        // A name is made only when no path is stored, giving cacheDirectory +
                        // "recorder" + separator + "cache" + separator + "<millis>-audio.wav",
                        // e.g. 1700-audio.wav for millis 1700; no separator is added between
                        // cacheDirectory and "recorder".
                        if (path == null || path.isEmpty()) {
                            val name = "${System.currentTimeMillis()}-audio"
                            val sb = StringBuilder().append(PictureUtils.cacheDirectory).append("recorder")
                            val sep = File.separator
                            vm.filePath = sb.append(sep).append("cache").append(sep).append(name).append(".wav").toString()
                        }
                        val filePath = vm.filePath!!
                        val file = File(filePath)
                        if (!file.exists()) {
                            file.parentFile?.mkdirs()
                        }

                        val rec = WavRecorder()
                        // Rate 16000, channel value 16 and format value 2 are repeated in
                        // getMinBufferSize and the AudioRecord below, so all three places must
                        // change together.
                        val cfg = WaveConfig().apply { sampleRate = 16000; channelConfig = 16; audioFormat = 2 }
                        rec.waveConfig = cfg
                        val stateRunner = SilenceDetectionConfig().apply { threshold = 1500; startTimeoutMs = 2000L; endTimeoutMs = 2000L }
                        rec.stateRunner = stateRunner
                        rec.running = AtomicBoolean(false)
                        rec.paused = AtomicBoolean(false)
                        BigDecimal.ZERO
                        rec.mode = 3
                        rec.outputPath = filePath
                        PictureUtils.recorder = rec

                        val existingRecord = rec.audioRecorder
                        // A microphone AudioRecord is created and started only when the recorder
                        // has none or it is not initialised, sized with the platform's minimum
                        // buffer for the same settings.
                        if (existingRecord == null || existingRecord.state != AudioRecord.STATE_INITIALIZED) {
                            val bufSize = AudioRecord.getMinBufferSize(16000, 16, 2)
                            rec.audioRecorder = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, 16, 2, bufSize)
                            rec.audioRecorder?.audioSessionId
                            rec.audioRecorder?.startRecording()
                            // RecordLoop runs on the IO dispatcher in GlobalScope, so it is not
                            // cancelled with the view model.
                            GlobalScope.launch(Dispatchers.IO, block = RecordLoop(rec, null))
                        }

                        // Cancels any earlier timer job before launching TimerLoop in
                        // viewModelScope, so one view model never runs two timers from here.
                        vm.job?.cancel(null)
                        vm.job = vm.viewModelScope.launch(block = TimerLoop(vm, null))
                    }
                }
                runningFlag.element = !runningFlag.element
                state.longValue = time
                BankRegistry.reportClick(target as String)
            }

            3 -> {
                val screen = callback as BuyScreen
                // Buys only when a product is given and the stored KEY_SHOW_BUY_TIMES count, 0
                // when unset, is above 1; e.g. a count of 2 buys, while a count of 1 reports the
                // close instead.
                val product = target as VipProduct?
                if (product != null && MmkvStore.getInt(ConfigKey.KEY_SHOW_BUY_TIMES, 0) > 1) {
                    (extra as BuyViewModel).buy(product, screen.payFrom, screen.productName, screen.pageName)
                } else {
                    CommonUtils.reportCloseBuyEvent(host as ChatSession, PopType.BUY_CLICK_CLOSE, screen.payFrom, screen.productName, screen.pageName)
                }
                state.longValue = time
                BankRegistry.reportClick("支付页-左上角-关闭")
            }

            4 -> {
                val info = VipManager.vipInfo.value!!
                val processed = info.copy()
                val popup = mutableListOf<VipProduct>()
                processed.filteredProducts.mapIndexedTo(popup) { idx, prod ->
                    // The tree passes the index as show, which is the popup's dialog-or-mail flag
                    // (false: mail): the previews keep the dialog.
                    (prod as VipProduct).copy(isPopup = true, show = true)
                }
                // Pads to three by repeating the first product, e.g. [a] becomes [a, a, a] and [a,
                // b] becomes [a, b, a]; an empty product list throws at popup[0].
                while (popup.size < 3) popup.add(popup[0])
                val page = PayFrom.LAUNCH
                // Each preset picks a screen type, list shape and tab: TYPE3 shows only the first
                // product, TYPE4 appends another copy of it, TYPE8 puts a highlighted, non-popup
                // copy of it in front, TYPE6 passes "2" as the second argument, and only TYPE1
                // uses VipBuyScreen.
                val buyScreen: BaseBuyScreen = when (callback as PresetList) {
                    PresetList.TYPE1 -> VipBuyScreen(processed.copy(productList = popup, tab = "0"), "", page, "", "")
                    PresetList.TYPE2 -> BuyScreen(processed.copy(productList = popup, tab = "1"), "", page, "", "")
                    PresetList.TYPE3 -> BuyScreen(processed.copy(productList = listOf(popup[0]), tab = "1"), "", page, "", "")
                    PresetList.TYPE4 -> {
                        val list = ArrayList(popup)
                        list.add(popup[0])
                        BuyScreen(processed.copy(productList = list, tab = "1"), "", page, "", "")
                    }
                    PresetList.TYPE5 -> BuyScreen(processed.copy(productList = popup, tab = "0"), "", page, "", "")
                    PresetList.TYPE6 -> BuyScreen(processed.copy(productList = popup, tab = "0"), "2", page, "", "")
                    PresetList.TYPE7 -> BuyScreen(processed.copy(productList = popup, tab = "2"), "", page, "", "")
                    PresetList.TYPE8 -> {
                        val list = ArrayList(popup)
                        list.add(0, popup[0].copy(isHighlight = true, isPopup = false))
                        BuyScreen(processed.copy(productList = list, tab = "1"), "", page, "", "")
                    }
                }
                (host as ChatSession?)?.navigate(buyScreen)
                state.longValue = time
                BankRegistry.reportClick(target as String)
            }

            5 -> {
                ToastUtil.show("感谢您的宝贵意见，我们会积极更新优化")
                val action = SubmitFeedbackAction(host as ChatSession?, extra as MutableState<String>, callback as MutableState<String>)
                (target as CoroutineScope).launch { action() }
                state.longValue = time
                BankRegistry.reportClick("反馈-发送")
            }

            else -> {
                val demo = extra as SimpleDemoWithListScreen
                val session = host as ChatSession?
                val item = callback as HomeSubItem
                // IMAGE_HUG opens MotionSelectImageScreen with the item's mode, 0 when null; every
                // other type dispatches an AISHIPIN task with the item and its prompt, an empty
                // string when null.
                if (demo.itemType == TaskType.IMAGE_HUG) {
                    session?.navigate(
                        MotionSelectImageScreen(demo.itemType, item.mode ?: 0, demo.title)
                    )
                } else {
                    TaskLauncher.dispatchAction(
                        session,
                        TaskType.AISHIPIN,
                        "demo",
                        mapOf(Pair("home", item), Pair("prompt", item.prompt ?: ""))
                    )
                }
                state.longValue = time
                BankRegistry.reportClick(target as String)
            }
        }
    }
}
