/*
 * Draws a right-aligned row of two icon-and-text buttons inside a grid item. The first runs a
 * TaskInvoker task (code 9) with the prompt and the view model. The second launches the word
 * library through WordLibraryContract, whose result goes to AiPhotoCallback code 6 and is appended
 * to textPrompt.
 */
package ai.photo.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brirarix.picture.R
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import com.brirarix.picture.core.page.word.WordLibraryContract
import app.ui.lazy.TaskInvoker

internal class TextToImageBar(
    private val state: AiPhotoScreen,
    private val prompt: String,
    private val viewModel: AiPhotoViewModel,
    private val context: Context,
) {
    @Composable
     operator fun invoke(scope: LazyGridItemScope) {
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer takes all the free width and pushes both buttons to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            val onGeneratePrompt = kotlin.run {
                val _list = listOf(prompt, viewModel)
                // Keyed on prompt and viewModel, so a new TaskInvoker is made only when the prompt
                // text or the view model changes.
                remember(*_list.toTypedArray()) { TaskInvoker(prompt, viewModel, 9) }
            }
            state.iconTextButton(
                iconRes = R.drawable.ai_photo_text_image_generate_prompt,
                text = R.string.ai_photo_generate_prompt,
                onClick = onGeneratePrompt,
                modifier = Modifier.padding(end = 8.dp),
            )
            // The launcher is registered during composition, before the click handler that
            // captures it is built.
            val launcher = rememberLauncherForActivityResult(
                contract = WordLibraryContract(),
                onResult = remember(viewModel) { AiPhotoCallback(6, viewModel) },
            )
            val onOpenWordLibrary = kotlin.run {
                val _list = listOf(launcher, context)
                // Rebuilt when the launcher or the context changes, so a click uses the current
                // launcher.
                remember(*_list.toTypedArray()) { TaskInvoker(launcher, context, 10) }
            }
            state.iconTextButton(
                iconRes = R.drawable.ic_word,
                text = R.string.word_library_title,
                onClick = onOpenWordLibrary,
            )
        }
    }
}
