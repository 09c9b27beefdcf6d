/*
 * Implements one callable click handler shared by several screens, with its behavior chosen by an
 * integer kind set in the constructor. The fields target, extra and lastClickTime are untyped and
 * are cast back inside invoke according to kind, so every caller must pass the types that its kind
 * expects; a mismatch surfaces as a ClassCastException at click time. Every kind except 7 reads a
 * MutableLongState timestamp and ignores a call arriving within 500 ms of the last accepted one.
 * Otherwise it runs its action, stores the new time and reports a label to
 * BankRegistry.reportClick. Kind 7 instead builds and returns an ImageGridUpdater.
 */
package app.privacy

import android.app.Activity
import app.task.dispatchAction
import android.content.Context
import android.media.MediaPlayer
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.util.ActivityUtil
import app.config.AppConfig
import history.BottomSheetState
import app.bririvel.BririVelCompletionListener
import app.item.GetItemUrl
import app.keys.BuyParams
import app.navigation.ChatSession
import app.resultscreen.ResultScreen
import app.stream.AutoAdTracker
import app.stream.ImageGridUpdater
import app.task.TaskLauncher
import app.task.TaskType
import app.tracking2.EventType
import app.tracking2.TrackBean
import bank.detect.BankRegistry
import com.brirarix.picture.core.data.home.HomeSubItem
import com.brirarix.picture.core.page.ps.PtuViewModel
import com.brirarix.picture.core.page.shuziren.BririVelViewModel
import com.brirarix.picture.core.privacy.PrivacyViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Click action that ignores clicks arriving within 500 ms of the last handled one.
 * [kind] selects which action runs.
 */
class ThrottledClickAction : () -> Any? {
    /**
     * Values 0 to 8 have their own branches; any other value, negative ones included, falls
     * through to the audio playback branch.
     */
    val kind: Int
    /**
     * Typed Any? because kind 7 stores a GetItemUrl here rather than a timestamp.
     */
    val lastClickTime: Any?
    val target: Any?
    val extra: Any?

    constructor(
        lastClickTime: MutableLongState,
        target: Any?,
        extra: Any?,
        kind: Int,
    ) {
        // With this general constructor the caller picks the kind and must match its types; for
        // example, PrivacyCardContent passes a PrivacyViewModel and a ChatSession for kind 0.
        this.kind = kind
        this.lastClickTime = lastClickTime
        this.target = target
        this.extra = extra
    }

    constructor(
        lastClickTime: MutableLongState,
        navState: ChatSession?,
        historyItem: BottomSheetState,
    ) {
        // navState may be null, in which case invoke skips navigation but still records the time
        // and reports the click.
        this.kind = 5
        this.lastClickTime = lastClickTime
        this.extra = navState
        this.target = historyItem
    }

    constructor(
        topicLabel: String,
        lastClickTime: MutableLongState,
        toggle: MutableState<Boolean>,
    ) {
        // The label doubles as the name reported for the click.
        this.kind = 3
        this.target = topicLabel
        this.lastClickTime = lastClickTime
        this.extra = toggle
    }

    constructor(
        tracker: AutoAdTracker,
        getItemUrl: GetItemUrl,
        result: BuyParams?,
    ) {
        // The fields are reused for kind 7's three arguments, and no timestamp is involved.
        this.kind = 7
        this.extra = tracker
        this.lastClickTime = getItemUrl
        this.target = result
    }

    override fun invoke(): Any? {
        // uptimeMillis is monotonic, so wall-clock changes cannot defeat the check. For example,
        // with a last time of 1000 a call at 1300 (difference 300) is dropped and leaves the
        // stored time unchanged, so a call at 1600 (difference 600) runs.
        val startMs = SystemClock.uptimeMillis()
        when (this.kind) {
            0 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime = clickTime.longValue
                // A dropped click returns Unit, the same value an accepted one returns, so callers
                // cannot tell the two apart.
                if (startMs - previousTime < 500) return Unit
                val callback = FirstGuideAction(this.extra as ChatSession?, 0)
                val viewModel = this.target as PrivacyViewModel
                // The task runs asynchronously in viewModelScope, so the timestamp and report
                // below happen before it finishes; the FirstGuideAction callback is passed to
                // AppInitTask rather than invoked here.
                viewModel.viewModelScope.launch { AppInitTask(viewModel, { callback.invoke() }).run() }
                clickTime.longValue = startMs
                BankRegistry.reportClick("隐私-同意")
            }

            1 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime2 = clickTime.longValue
                if (startMs - previousTime2 < 500) return Unit
                // GlobalScope is not tied to the activity, so this task is not cancelled by the
                // finish call that follows.
                GlobalScope.launch { PrivacyConfuseTask().run() }
                // When no Activity is found nothing is finished, but the time is still stored and
                // the click reported.
                val activity: Activity? = ActivityUtil.findActivity(this.extra as Context)
                if (activity != null) {
                    activity.finish()
                }
                clickTime.longValue = startMs
                BankRegistry.reportClick("隐私-取消")
            }

            2 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime3 = clickTime.longValue
                if (startMs - previousTime3 < 500) return Unit
                (this.target as Function0<*>).invoke()
                // The caller's callback from target runs before the tracking event and the
                // dispatch with a fixed prompt map.
                TrackBean.track(TrackBean(EventType.EVENT, "click_ai_guide"))
                TaskLauncher.dispatchAction(
                    this.extra as ChatSession?,
                    TaskType.AIHUITU,
                    "aiguide",
                    mapOf(
                        Pair(
                            "prompt",
                            "半身，长发，纯欲，室内，比基尼，C罩杯"
                        )
                    ),
                )
                clickTime.longValue = startMs
                BankRegistry.reportClick("ai引导-使用")
            }

            3 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime4 = clickTime.longValue
                if (startMs - previousTime4 < 500) return Unit
                val toggle = this.extra as MutableState<Boolean>
                // Each accepted click flips the shared flag, turning false into true and true back
                // into false.
                toggle.value = !toggle.value
                clickTime.longValue = startMs
                BankRegistry.reportClick(this.target as String)
            }

            4 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime5 = clickTime.longValue
                if (startMs - previousTime5 < 500) return Unit
                val mutableIntState = this.target as MutableIntState
                // The count increases before the check, so, starting from 0, the eleventh accepted
                // click sets the flag on the "default" channel; taps must be at least 500 ms apart
                // to count, and on other channels the count grows without setting the flag.
                mutableIntState.intValue++
                if (mutableIntState.intValue > 10 && AppConfig.channel == "default") {
                    (this.extra as MutableState<Boolean>).value = true
                }
                clickTime.longValue = startMs
                BankRegistry.reportClick("暗门")
            }

            5 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime6 = clickTime.longValue
                if (startMs - previousTime6 < 500) return Unit
                val chatSession = this.extra as ChatSession?
                if (chatSession != null) {
                    // Opens the result screen for the id of the history item held in target.
                    chatSession.navigate(
                        ResultScreen(
                            (this.target as BottomSheetState).id
                        )
                    )
                }
                clickTime.longValue = startMs
                BankRegistry.reportClick("我的-历史")
            }

            // A null target is written as is, so it clears the selection held in extra.
            6 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime7 = clickTime.longValue
                if (startMs - previousTime7 < 500) return Unit
                (this.extra as MutableState<HomeSubItem?>).value =
                    this.target as HomeSubItem?
                clickTime.longValue = startMs
                BankRegistry.reportClick("ai视频-选择模版")
            }

            // There is no throttle here; each call returns a new ImageGridUpdater, and the caller
            // uses that return value.
            7 -> return ImageGridUpdater(
                this.extra as AutoAdTracker,
                this.lastClickTime as GetItemUrl?,
                this.target as BuyParams?,
            )

            8 -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime8 = clickTime.longValue
                if (startMs - previousTime8 < 500) return Unit
                val selectedDemo = this.extra as MutableState<Int>
                // sample prompt for the selected demo image
                val prompt = when (selectedDemo.value) {
                    // The selected value is matched against two fixed ids, and any other value, 0
                    // included, picks the last prompt.
                    2131230981 -> "将手中茶杯替换成奶茶"
                    2131230982 -> "把我p的年轻一些"
                    else -> "将裙子换成T恤和牛仔裤"
                }
                val viewModel = this.target as PtuViewModel
                viewModel.prompt.value = prompt
                // Because the selection is reset to 0, a repeated accepted click would write the
                // default prompt.
                selectedDemo.value = 0
                clickTime.longValue = startMs
                BankRegistry.reportClick("demo_ps_using")
            }

            else -> {
                val clickTime = this.lastClickTime as MutableLongState
                val previousTime9 = clickTime.longValue
                if (startMs - previousTime9 < 500) return Unit
                // The BooleanRef is read at click time, so it reflects whatever the caller last
                // stored in it.
                val playing = (this.target as Ref.BooleanRef).element
                val viewModel = this.extra as BririVelViewModel
                if (playing) {
                    viewModel.stopPlaying()
                } else {
                    // The old player is released before a new one takes its place, and the new one
                    // is stored first so that the catch block can clear it.
                    viewModel.mediaPlayer?.release()
                    val player = MediaPlayer()
                    viewModel.mediaPlayer = player
                    try {
                        // prepare() is synchronous, so the calling thread waits until the source
                        // is ready; duration is read only after that.
                        player.setDataSource(viewModel.audioPath.value)
                        viewModel.mediaPlayer!!.prepare()
                        viewModel.mediaPlayer!!.start()
                        viewModel.mediaPlayer!!.setOnCompletionListener(BririVelCompletionListener(viewModel))
                        viewModel.isPlaying.value = true
                        viewModel.duration.value = viewModel.mediaPlayer!!.duration
                        // Progress updates start only after isPlaying is set and the duration is
                        // known.
                        viewModel.handler.post(viewModel.progressRunnable)
                    } catch (e: Exception) {
                        // playback errors are ignored
                        player.release()
                        // Any exception releases the new player and clears the field, so no player
                        // is left stored after a failed start.
                        viewModel.mediaPlayer = null
                    }
                }
                // The time is recorded whether playback stopped, started or failed.
                clickTime.longValue = startMs
                BankRegistry.reportClick("录音-播放")
            }
        }
        return Unit
    }
}
