/*
 * Advances a three-second guide countdown by one 100 ms step per call. Once the countdown ends, it
 * tracks a finish event and navigates to the main screen. All progress lives in the Compose state
 * passed in, so the caller must call invoke repeatedly.
 */
package app.guide

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import bank.detect.BankRegistry
import com.brirarix.picture.core.page.guide.GuideViewModel
import app.home.MainScreen
import kotlinx.coroutines.delay
import app.navigation.ChatSession
import app.tracking2.TrackBean

class GuideProgressCoroutine(val viewModel: GuideViewModel, val navigator: ChatSession?, val remainingTime: MutableLongState, val isActive: MutableState<Boolean>, val progress: MutableIntState) {
    suspend fun invoke() {
        // A step runs only while time is left and isActive is true. Because the finish branch
        // clears isActive, any later call also lands in that branch.
        if (remainingTime.longValue > 0 && isActive.value) {
            // Counts down in 100 ms steps and reports progress as a percentage of 3000 ms
            delay(100.toLong())
            remainingTime.longValue = remainingTime.longValue - 100
            val totalTime = 3000
            val elapsed = totalTime - remainingTime.longValue
            // Uses integer division: remainingTime 2900 gives elapsed 100 and 100*100/3000 = 3,
            // while reaching 0 gives 100.
            progress.intValue = (elapsed * 100 / totalTime).toInt()
        } else {
            isActive.value = false
            // Milliseconds since BankRegistry.lastSyncTime, or -1 when that time is not positive.
            val duration = if (BankRegistry.lastSyncTime > 0L) {
                System.currentTimeMillis() - BankRegistry.lastSyncTime
            } else -1L
            val params = mapOf(Pair("duration", duration))
            TrackBean.track(TrackBean(eventName = "finish_guide", properties = params))
            // When navigator is null, navigation is skipped, but the event is still tracked.
            navigator?.navigate(MainScreen())
        }
    }
}
