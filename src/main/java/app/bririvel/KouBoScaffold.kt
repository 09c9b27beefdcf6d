/*
 * Builds the scrollable body of the upload screen: a LazyColumn whose rows come from a
 * KouBoLazyListContent bound to the view model's voiceTypes list and the skipInit flag.
 */
@file:JvmName("KouBoScaffold")

package app.bririvel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brirarix.picture.core.page.shuziren.KouBoUploadViewModel

@Composable
fun ScaffoldContent(
    modifier: Modifier,
    skipInit: Boolean
) {
    val viewModel: KouBoUploadViewModel = viewModel()
    val items = viewModel.voiceTypes
    // The caller's modifier comes first, so its padding sits outside the 16.dp side inset and the
    // two add up around the list.
    val m2 = modifier
        .padding(horizontal = 16.dp)
        .fillMaxSize()
    val m1 = remember(viewModel, skipInit, items) {
        KouBoLazyListContent(
            skipInit = skipInit,
            items = items,
            viewModel = viewModel
        )
    }
    LazyColumn(
        modifier = m2,
        content = { with(m1) { Content() } }
    )
}
