package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.compat.ComposeBridges.updateChangedFlags
import androidx.compose.ui.Modifier
import app.matisse.ui.MatisseCallback
import app.ui.component.ImageCompareView
import app.ui.lazy.runComposable
import app.compat.KmWidgetBridges.ChooseImageAndCreateButton
import app.compat.KmWidgetBridges.TagChoose
import app.media.PageViewState
import app.task.TaskType

/**
 * Recomposition callback that re-invokes the composable selected by [type] with the captured arguments.
 */
internal class DispatchingComposable(val type: Int, val receiver: Any, val index: Int, val newValue: Int, val queueCount: Any, val listener: Any, val condition: Int) : (Any?, Any?) -> Any {

    /**
     * The item is stored in queueCount and the callback in listener. invoke casts them back per
     * type.
     */
    constructor(boxScope: BoxScope, index: Int, item: PageViewState, newValue: Int, callback: MatisseCallback, condition: Int) : this(0, boxScope, index, newValue, item, callback, condition)

    constructor(modifier: Modifier, index: Int, newValue: Int, firstText: String, secondText: String, condition: Int) : this(1, modifier, index, newValue, firstText, secondText, condition)

    /**
     * text goes into queueCount and content into listener.
     */
    constructor(task: TaskType, text: String, index: Int, newValue: Int, content: (Composer, Int) -> Unit, condition: Int) : this(2, task, index, newValue, text, content, condition)

    constructor(tags: List<String>, index: Int, contentPadding: PaddingValues, onTagSelected: (String) -> Unit, newValue: Int, condition: Int) : this(3, tags, index, newValue, contentPadding, onTagSelected, condition)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any {
        val composer = p0 as Composer
        when (type) {
            // For types 0 to 2, condition supplies the changed flags, with bit 0 set to force a
            // rerun.
            0 -> runComposable(composer, updateChangedFlags(condition or 1)) {
                with(receiver as BoxScope) { BottomBar(index, queueCount as PageViewState, newValue, listener as MatisseCallback) }
            }

            1 -> runComposable(composer, updateChangedFlags(condition or 1)) {
                ImageCompareView(receiver as Modifier, index, newValue, queueCount as String, listener as String)
            }

            2 -> {
                ChooseImageAndCreateButton(
                    receiver as TaskType, queueCount as String, index, newValue, listener as (Composer, Int) -> Unit,
                    composer, updateChangedFlags(condition or 1)
                )
            }

            else -> {
                // For type 3, newValue supplies the changed flags. condition is passed on
                // unchanged as a further argument.
                TagChoose(
                    receiver as List<String>, index, queueCount as PaddingValues, listener as (String) -> Unit,
                    composer, updateChangedFlags(newValue or 1), condition
                )
            }
        }
        return Unit
    }
}
