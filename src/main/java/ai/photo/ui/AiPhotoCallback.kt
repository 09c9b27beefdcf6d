/*
 * Routes a single-argument callback to one of several view-model updates, chosen by the arity code
 * fixed at construction. Codes 0 and 1 store a size index, 3 stores an image Uri, 4 and 5 store
 * the two prompts, 6 appends picked words to the text prompt, and any other code stores an
 * ImageSource. Code 2 instead fills a LazyGridScope with the image picker, the image prompt and a
 * size chooser, and that chooser calls back with code 7. Each branch casts p1 to the type it
 * expects, so a code paired with the wrong argument type throws ClassCastException.
 */
package ai.photo.ui

import com.brirarix.picture.R
import com.brirarix.picture.core.page.ai.photo.AiPhotoViewModel
import app.ui.widget.addSizeGridItems
import model.ItemData

internal class AiPhotoCallback(
    private val arity: Int,
    private val viewModel: AiPhotoViewModel,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (arity) {
            0 -> {
                val v = p1 as Int
                viewModel.sizeIndex.value = v
                return Unit
            }
            1 -> {
                val v = p1 as Int
                viewModel.sizeIndex.value = v
                return Unit
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.lazy.grid.LazyGridScope
                val vm = viewModel
                // Both header items span the full row (maxLineSpan), so the picker and the prompt
                // each take a whole line above the size items.
                scope.item(span = { androidx.compose.foundation.lazy.grid.GridItemSpan(maxLineSpan) }, content = { GridItemLambda(0, vm)(this) })
                scope.item(span = { androidx.compose.foundation.lazy.grid.GridItemSpan(maxLineSpan) }, content = { GridItemLambda(1, vm)(this) })
                // The size chooser: the picture sizes, the current one marked; a pick is stored
                // as the view model's imageSource (the else branch below).
                val sizes = ArrayList(app.image.ImageSource.entries)
                // indexOf returns -1 when the current source is not among the entries, and that -1
                // is passed on as the current position.
                val currentPos = sizes.indexOf(vm.imageSource.value)
                scope.addSizeGridItems(
                    R.string.ai_photo_size_select,
                    currentPos,
                    sizes,
                    AiPhotoCallback(7, vm),
                )
                return Unit
            }
            3 -> {
                val img = p1 as android.net.Uri
                viewModel.imageUri.value = img
                return Unit
            }
            4 -> {
                val s = p1 as String
                viewModel.imagePrompt.value = s
                return Unit
            }
            5 -> {
                val s = p1 as String
                viewModel.textPrompt.value = s
                return Unit
            }
            6 -> {
                val list = p1 as List<*>
                // An empty pick leaves the prompt untouched.
                if (list.isNotEmpty()) {
                    val vm = viewModel
                    vm.textPrompt.value = buildString {
                        val currentStr = vm.textPrompt.value
                        // Example: the existing text "cat" and the picks ["red", "hat"] give
                        // "cat，red，hat"; an empty prompt skips the leading full-width comma.
                        if (currentStr.isNotEmpty()) {
                            append(currentStr)
                            append("，")
                        }
                        append(list.joinToString("，"))
                    }
                }
                return Unit
            }
            else -> {
                // Codes 7 and up land here, and p1 must be an ImageSource.
                val loadedItem = p1 as app.image.ImageSource
                viewModel.imageSource.value = loadedItem
                return Unit
            }
        }
    }
}
