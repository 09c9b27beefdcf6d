package app.option

/**
 * One cell of an option grid ([app.ui.option.optionItems]): [id] names the option, [content] is
 * its picture's address, or its text when the option has no picture (the motions of the
 * 照片动起来 page), and [label] is the caption under the picture, if any.
 */
data class OptionItem(
    val id: Int,
    val content: String,
    val label: String?,
)
