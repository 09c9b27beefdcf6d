package app.guide

import com.brirarix.picture.core.page.guide.GuideViewModel

/** "开启我的AI之旅" on the AI start page: on to the pages that load the AI and enter home. */
class OpenAiAction(private val viewModel: GuideViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.goNext()
    }
}
