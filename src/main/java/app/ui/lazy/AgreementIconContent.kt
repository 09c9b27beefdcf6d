package app.ui.lazy

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.widget.AppTopBar
import com.brirarix.picture.R

/**
 * The word library's top bar: the title "词库" and a back button that runs [onBack] (the page's
 * cancel). [kind] 0 is the only one.
 */
class AgreementIconContent(private val onBack: () -> Unit, private val kind: Int) {
    @Composable
    operator fun invoke() {
        AppTopBar(stringResource(R.string.word_library_title), onBack)
    }
}
