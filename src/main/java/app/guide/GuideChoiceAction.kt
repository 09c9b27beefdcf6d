package app.guide

import com.brirarix.picture.core.page.guide.GuideViewModel

/**
 * A choice button of the guide's question pages: [choice] is the answer's code (questions page:
 * 3 confirm, 4 no interest in video; ask-AI page: 1 yes, 2 no; ask-video page: 5 yes, 6 no). The
 * answer goes to the view model, which moves on to the next page.
 */
class GuideChoiceAction(private val viewModel: GuideViewModel, private val choice: Int) : () -> Unit {
    override fun invoke() {
        viewModel.selectedAnswer.value = choice
        viewModel.submit()
    }
}
