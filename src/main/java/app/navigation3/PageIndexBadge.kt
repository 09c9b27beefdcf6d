package app.navigation3

/** Axis along which screens slide in and out. */
enum class PageIndexBadge {
    Horizontal,
    Vertical
}
