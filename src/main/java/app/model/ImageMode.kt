package app.model

/** The two pages of AI photo: a picture from a text, or from a picture plus a text. */
enum class ImageMode(val title: String) {
    TEXT_TO_IMAGE("文生图"),
    IMAGE_TO_IMAGE("图生图"),
}
