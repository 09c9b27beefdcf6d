/*
 * Runs one click action chosen by a kind code, and ignores clicks that arrive within 500 ms of the
 * last accepted one. The extra, target and payload slots are untyped, and their meaning depends on
 * kind. Invoke casts them to the types each branch expects. After its action, each branch stores
 * the click time in the shared MutableLongState and reports a label to BankRegistry, so any other
 * instance that shares that state is debounced too.
 */
package app.ui.lazy

import android.os.SystemClock
import app.task.dispatchAction
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.brirarix.picture.core.data.WordItem
import com.brirarix.picture.core.data.home.HomeSubItem
import com.brirarix.picture.core.page.ai.video.AiVideoModel
import com.brirarix.picture.core.page.motion.BelreRixViewModel
import com.brirarix.picture.core.page.word.WordLibraryViewModel
import com.brirarix.picture.vip.data.VipProduct
import app.navigation.ChatSession
import app.belrerix.BelreRixScreen
import app.belrerix.MotionSelectImageScreen
import app.chooseimage.SimpleDemoScreen
import app.task.TaskType
import app.image.ImageSource
import app.data.MotionItem
import bank.detect.BankRegistry
import app.task.TaskLauncher

class ClickDebounceAction(
	val extra : Any?,
	val lastClickTime : MutableLongState ,
	val target : Any?,
	val payload : Any? ,
	val kind : Int
) : () -> Unit {
	
	// Same fields, with the click state passed first.
	constructor(lastClickTime : MutableLongState , extra : Any? , target : Any? , payload : Any? , kind : Int) : this(extra , lastClickTime , target , payload , kind)
	
	override fun invoke() {
		val now = SystemClock.uptimeMillis()
		// A click is dropped when fewer than 500 ms have passed since the stored time. With 1000
		// stored, a click at 1400 returns here because 900 < 1000, while a click at 1500 proceeds
		// because 1000 is not less than 1000.
		if (now - 500 < lastClickTime.longValue) return
		
		when (kind) {
			0 -> {
				(target as(WordItem) -> Unit).invoke(payload as WordItem)
				lastClickTime.longValue = now
				BankRegistry.reportClick(extra as String)
			}
			1 -> {
				val viewModel = target as WordLibraryViewModel
				val word = payload as WordItem
				// Toggles membership: a word already selected is removed, and any other word is
				// added.
				if (viewModel.selectedWords.contains(word)) viewModel.selectedWords.remove(word)
				else viewModel.selectedWords.add(word)
				lastClickTime.longValue = now
				BankRegistry.reportClick(extra as String)
			}
			2 -> {
				(target as(VipProduct) -> Unit).invoke(payload as VipProduct)
				lastClickTime.longValue = now
				BankRegistry.reportClick(extra as String)
			}
			3 -> {
				(target as(() -> Unit)?)?.invoke() ?:(payload  as ChatSession?)?.back()
				lastClickTime.longValue = now
				BankRegistry.reportClick(extra as String)
			}
			4 -> {
				(target as(ImageSource) -> Unit).invoke(payload as ImageSource)
				lastClickTime.longValue = now
				BankRegistry.reportClick(extra as String)
			}
			
			5 -> {
				val prompt = (payload  as MutableState<HomeSubItem>).value.prompt?:""
				(extra as AiVideoModel).prompt.value = prompt
				(target as(() -> Unit)).invoke()
				lastClickTime.longValue = now
				BankRegistry.reportClick("ai视频-确认模板")
			}
			6 -> {
				(extra as ChatSession?)?.let { chat ->
					val item = target as BelreRixScreen
					val viewModel = payload as BelreRixViewModel
					// The position is the id of the motion item at the selected index, not the
					// index itself.
					val position =(viewModel.motionItems[viewModel.selectedIndex.value]as MotionItem).id
					chat.navigate(MotionSelectImageScreen(
						item = item.item,
						position = position,
						from = item.from
					))
				}
				lastClickTime.longValue = now
				BankRegistry.reportClick("照片动-制作同款")
				
			}
			else -> {
				val model= (target as SimpleDemoScreen).template
				val item =target.item
				val chat = payload  as ChatSession?
				if (model == TaskType.IMAGE_HUG){
					// For hug tasks this navigates with the item's mode as the position, or 0 when
					// mode is null.
					chat?.let {
						val selectedPos = item.mode?:0
						it.navigate(MotionSelectImageScreen(item = model, position = selectedPos, from = target.tag))
					}
				}else {
					val pairs = mapOf("home" to item ,
						"prompt" to(item.prompt ?: "") )
					TaskLauncher.dispatchAction(chat, TaskType.AISHIPIN, scene = "demo", pairs, true)
				}
				lastClickTime.longValue = now
				BankRegistry.reportClick(extra as String)
			}
		}
	}
}
