package app.model

/** The tabs of the motion picker: one image, or two images merged side by side. */
enum class MotionTab(val title: String) {
    SINGLE("单图模式"),
    DOUBLE("双图模式"),
}
