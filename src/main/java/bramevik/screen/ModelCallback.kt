package bramevik.screen

import com.brirarix.picture.core.page.bot.BrameVikViewModel

/** The ask-bot screen's toggles: kind 0 flips "深度思考(R1)", any other kind "联网搜索". */
class ModelCallback(private val vm: BrameVikViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val state = if (kind == 0) vm.primaryOption else vm.secondaryOption
        state.value = !state.value
    }
}
