package app.model

/**
 * The pages of 百变人生 (life/age change): two ageing pages (a young and a middle-aged example,
 * LifeScreen.oldPage) and the child page. [title] is the tab label; the task sends [ordinal] as
 * its `mode`.
 */
enum class PhotoMotionType(val title: String) {
    OLD_YOUNG("青年变老"),
    OLD_MIDDLE("中年变老"),
    CHILD("变小孩");

    companion object {
        /** Every page, in tab order. */
        @JvmField
        val all: Array<PhotoMotionType> = entries.toTypedArray()
    }
}
