package app.ui.lazy

import com.brirarix.picture.core.data.template.TemplateItem
import history.BottomSheetState

/**
 * Content-type lambdas for lazy lists, indexed into [itemsRef]; [fromValue] selects the variant.
 */
class ItemKeyFactoryList(
    val itemsRef: List<Any?>,
    val fromValue: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        // The argument must be a Number index; anything else throws ClassCastException.
        val index = (p1 as Number).toInt()
        return when (fromValue) {
            0 -> {
                // The element is read though discarded, so an out-of-range index throws instead of
                // yielding null.
                itemsRef[index]
                null
            }
            1 -> {
                itemsRef[index]
                null
            }
            2 -> {
                itemsRef[index]
                null
            }
            3 -> {
                itemsRef[index]
                null
            }
            4 -> {
                itemsRef[index]
                null
            }
            5 -> {
                itemsRef[index]
                null
            }
            6 -> {
                itemsRef[index]
                null
            }
            7 -> {
                // Video templates get content type 0 and others 1, so each kind reuses
                // compositions only among its own.
                if ((itemsRef[index] as TemplateItem).isVideo) 0 else 1
            }
            8 -> {
                itemsRef[index]
                null
            }
            9 -> {
                itemsRef[index]
                null
            }
            10 -> {
                // Every element must be a history row; all share the content type "history".
                itemsRef[index] as BottomSheetState
                "history"
            }
            11 -> {
                itemsRef[index]
                null
            }
            12 -> {
                itemsRef[index]
                null
            }
            13 -> {
                itemsRef[index]
                null
            }
            else -> {
                itemsRef[index]
                null
            }
        }
    }
}
