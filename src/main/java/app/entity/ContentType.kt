package app.entity

/** AI video's source modes, in the order of its pages; [code] is the `sourceMode` sent. */
enum class ContentType(val title: String, val code: Int) {
    TEXT("文字生视频", 1),
    IMAGE("图片生视频", 2),
}
