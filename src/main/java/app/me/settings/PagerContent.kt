/*
 * Draws one page of a pager: caseId decides how owner is cast and which composable the page index
 * selects. Case 0 splits a task-list State into history grids, case 1 picks a LifeScreen page, and
 * case 2 and every other case pick a layout from the list entry at the page index.
 */
package app.me.settings

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.bririvel.KouBoContent
import app.bririvel.BririVelContent
import app.bririvel.SpeakTextLayout
import app.bririvel.SpeakVoiceLayout
import app.life.LifeScreen
import com.brirarix.picture.R
import com.brirarix.picture.core.page.shuziren.ShuZiRenViewModel
import com.brirarix.picture.core.page.shuziren.ShuZiRenMode
import com.brirarix.picture.core.page.shuziren.ShuZiRenSpeakerType
import history.BottomSheetState

// Page content shared by several pagers; caseId picks the screen, owner holds its data.
class PagerContent(
    private val owner: Any?,
    private val caseId: Int
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // caseId is fixed per instance; a wrong owner type for the case fails at the unchecked
        // cast.
        when (caseId) {
            0 -> {
                // Reading value inside this composable makes each page recompose when the task
                // list emits.
                val list = (owner as State<List<BottomSheetState>>).value
                // Page 0 shows every entry, page 1 the videos, every later page the pictures (entries
                // of a non-video feature).
                when (page) {
                    0 -> HistoryTabContent(list)
                    1 -> HistoryTabContent(list.filter { it.taskType().isVideo })
                    else -> HistoryTabContent(list.filter { !it.taskType().isVideo })
                }
            }
            1 -> {
                val lifeScreen = owner as LifeScreen
                // Page indices above 2 draw nothing.
                when (page) {
                    0 -> lifeScreen.oldPage(R.drawable.chat_art_xiao, 2131231227)
                    1 -> lifeScreen.oldPage(R.drawable.chat_art_zhongnianren, 2131231229)
                    2 -> lifeScreen.childPage()
                }
            }
            2 -> {
                val speakerTypes = owner as List<ShuZiRenSpeakerType>
                // The page must be a valid index into the list, or the lookup throws.
                if (speakerTypes[page] == ShuZiRenSpeakerType.WENAN) {
                    SpeakTextLayout()
                } else {
                    SpeakVoiceLayout()
                }
            }
            else -> {
                val viewModel = owner as ShuZiRenViewModel
                // Any mode other than KOUBO gets BririVelContent, and a page beyond the modes list
                // throws.
                if (viewModel.modes[page] == ShuZiRenMode.KOUBO) {
                    KouBoContent()
                } else {
                    BririVelContent()
                }
            }
        }
    }
}
