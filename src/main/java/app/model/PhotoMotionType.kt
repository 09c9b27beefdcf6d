package app.model

/**
 * The pages of 百变人生 (life/age change): the older-age page and the child page. [title] is the
 * tab label; the task sends [ordinal] as its `type`.
 */
enum class PhotoMotionType(val title: String) {
    OLD("变老"),
    CHILD("变小孩");

    companion object {
        /** Every page, in tab order. */
        @JvmField
        val all: Array<PhotoMotionType> = entries.toTypedArray()
    }
}
